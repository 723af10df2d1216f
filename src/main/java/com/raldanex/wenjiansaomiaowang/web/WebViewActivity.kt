/*
 * Shows one of three agreement pages in a WebView, chosen by the "type" extra that the companion
 * launchers set. initView enables JavaScript, loads the page and title for the type, then wires
 * the back button and a WebViewClient that passes the app name into each finished page.
 */
package com.raldanex.wenjiansaomiaowang.web

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnorio.ElnoRioConfig
import com.elnorio.ElnoRioViewModel
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityWebViewBinding

class WebViewActivity : BaseScanActivity<ActivityWebViewBinding, ElnoRioViewModel>() {
    companion object {
        /**
         * Values of the "type" extra. initViewData compares against these same constants.
         */
        private const val open_url_type_user_agree = "user_agree"
        private const val open_url_type_privacy = "privacy"
        private const val vip_url="vipurl"
        fun launchAgree(context: Context) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("type", open_url_type_user_agree)
            context.startActivity(intent)
        }

        fun launchPrivacy(context: Context) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("type", open_url_type_privacy)
            context.startActivity(intent)
        }
        fun launchVip(context: Context){
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("type", vip_url)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        initWebView()
        initViewData()
        initListener()
    }

    private fun initWebView() {
        viewBinding.webView.settings.javaScriptEnabled = true

    }

    private fun initViewData() {
        var type = intent.getStringExtra("type")
        // A missing or empty type falls back to the user agreement. Any other unknown value loads
        // nothing and leaves the title unset.
        if (type.isNullOrEmpty()) type = open_url_type_user_agree
        if (type == open_url_type_user_agree) {
            viewBinding.webView.loadUrl("file:///android_asset/user_agree.html")
            viewBinding.title.text = "用户协议"
        }
        if (type == open_url_type_privacy) {
            // The app name from string resources is appended as the appName query parameter.
            viewBinding.webView.loadUrl("http://static.policy-host.example/html/privacy/app_privacy.html" + "?appName=${getString(R.string.app_name)}")
            viewBinding.title.text = "隐私政策"
        }
        if (type== vip_url){
            viewBinding.webView.loadUrl("http://static.payment-host.example/html/paymentagreement/general.html")
            viewBinding.title.text="会员服务协议"
        }
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            // Back first steps through the WebView history and closes the activity only when there
            // is no history left.
            if (viewBinding.webView.canGoBack()) {
                viewBinding.webView.goBack()
            } else finish()
        }
        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Runs after each page load and calls the page's setAppName function, which works only
            // because JavaScript was enabled in initWebView.
            override fun onPageFinished(view: WebView?, url: String?) {
                viewBinding.webView.loadUrl("javascript:setAppName('" + ElnoRioConfig.appName + "')");
            }
        }
    }
}
