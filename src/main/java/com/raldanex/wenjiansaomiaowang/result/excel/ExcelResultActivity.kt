/*
 * Displays a spreadsheet result in a WebView through the Office Online viewer, then turns the
 * rendered page into a bitmap for sharing. initView reads the launch extras and passes them to
 * viewModel.initData. The observed excelUrlLiveData then loads the viewer page, and onPageFinished
 * sets the flag that unlocks the share button. The two start overloads decide where back
 * navigation leads: only the id-based one marks the launch as coming from history.
 */
package com.raldanex.wenjiansaomiaowang.result.excel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityExcelResultBinding
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject

class ExcelResultActivity : BaseScanActivity<ActivityExcelResultBinding, ExcelViewModel>() {

    /**
     * Set in onPageFinished; until then the share button only shows a toast.
     */
    private var webViewLoadSuccess = false
    /**
     * True only when launched through start(context, id); otherwise back opens HistoryActivity
     * before finishing.
     */
    private var isFromHistory = false

    override fun initView() {
        super.initView()
        // Lets the WebView draw the whole document rather than only the visible part, so
        // capturePicture later covers rows below the screen.
        WebView.enableSlowWholeDocumentDraw()
        initWebView()
        initListener()

        isFromHistory = intent.getBooleanExtra(KEY_IS_FROM_HISTORY, false)
        // Missing extras fall back to "" and -1, so a history launch sends empty paths and a fresh
        // launch sends id -1.
        val sourceFilePath = intent.getStringExtra(KEY_SOURCE_FILE_PATH) ?: ""
        val resultFilePath = intent.getStringExtra(KEY_RESULT_FILE_PATH) ?: ""
        val id = intent.getIntExtra(KEY_ID, -1)
        viewModel.initData(sourceFilePath, resultFilePath, id)
    }

    override fun initObserver() {
        viewModel.excelUrlLiveData.observe(this) { url ->
            viewBinding.webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=$url")
        }
        viewModel.saveResultLiveData.observe(this) {
            // Every saved result is announced to ScanUpdateSubject.
            ScanUpdateSubject.notifyAdd(it)
        }
    }

    private fun initWebView() {
        with(viewBinding.webView.settings) {
            javaScriptEnabled = true                     // 支持js
            useWideViewPort = true                       // 将图片调整到适合webView的大小
            loadWithOverviewMode = true                  // 缩放至屏幕的大小
        }
        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps links inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) { // 页面加载完成
                super.onPageFinished(view, url)
                // This runs each time a page finishes, and every run captures and saves a new
                // bitmap.
                webViewLoadSuccess = true
                val bitmap = getBitmap(viewBinding.webView)
                if (bitmap != null) {
                    viewModel.saveShareBitmap(bitmap)
                }
            }
        }
    }

    private fun initListener() {
        findViewById<View>(R.id.image_back).setOnClickListener {
            if (isFromHistory) {
                finish()
            } else {
                HistoryActivity.start(this)
                finish()
            }
        }
        findViewById<View>(R.id.image_share).setOnClickListener {
            if (webViewLoadSuccess) {
                ShareDialog(this, { viewModel.share(it) }, true).show()
            } else {
                "界面正在加载中 请稍后".showToast()
            }
        }
    }

    // 将webView转成bitmap
    private fun getBitmap(webView: WebView): Bitmap? {
        // 创建Picture, 截图webView
        val picture = webView.capturePicture()
        // An empty or zero-size picture gives null instead of a bitmap, because createBitmap
        // throws on a zero width or height.
        if (picture != null && picture.width > 0 && picture.height > 0) {
            // RGB_565 uses two bytes per pixel, so a 1080 by 4000 page needs about 8.6 MB instead
            // of 17 MB with ARGB_8888.
            val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            picture.draw(canvas)
            return bitmap
        }
        return null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Uses the same routing as image_back; returning true consumes the key so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromHistory) {
                finish()
            } else {
                HistoryActivity.start(this)
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        private const val KEY_SOURCE_FILE_PATH = "sourceFilePath"         // 原文件路径
        private const val KEY_RESULT_FILE_PATH = "resultFilePath"         // 结果文件路径
        private const val KEY_ID = "id"
        private const val KEY_IS_FROM_HISTORY = "isFromHistory"

        /**
         * Launch for a fresh result: no id or history flag is set, so back leads to
         * HistoryActivity.
         */
        fun start(context: Context, sourceFilePath: String, resultFilePath: String) {
            Intent(context, ExcelResultActivity::class.java).apply {
                putExtra(KEY_SOURCE_FILE_PATH, sourceFilePath)
                putExtra(KEY_RESULT_FILE_PATH, resultFilePath)
                context.startActivity(this)
            }
        }

        /**
         * Reopens a stored record by id with empty file paths.
         */
        fun start(context: Context, id: Int) {
            Intent(context, ExcelResultActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_IS_FROM_HISTORY, true)
                context.startActivity(this)
            }
        }
    }
}
