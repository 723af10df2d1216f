/*
 * Base screen that builds its view binding and view model by reflection on its own type arguments,
 * then hooks up loading and toast signals. onCreate sets the content from the binding, then calls
 * initView, the loading observers and initObserver in that order. Subclasses put their setup in
 * initView and initObserver. A loading dialog follows the view model's loading flag, and analytics
 * session calls run in onResume and onPause.
 */
package com.raldanex.wenjiansaomiaowang

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.soldevik.base.BaseViewModel
import com.soldevik.setStatusBarColor
import com.soldevik.setStatusBarFontColor
import com.soldevik.showToast
import com.umeng.analytics.MobclickAgent
import com.raldanex.wenjiansaomiaowang.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseScanActivity<V : ViewBinding, T : BaseViewModel> : AppCompatActivity() {

    val viewModel: T by lazy {
        // Reads the second type argument of the immediate superclass. This works only when a
        // concrete subclass extends this class directly with real types.
        ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<T>)
    }

    /**
     * Calls the static inflate(LayoutInflater) of the first type argument's class. The first
     * access inflates the layout, and later accesses reuse it.
     */
    val viewBinding: V by lazy {
        ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>).getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as V
    }

    @JvmName("viewModelOf")
    fun getViewModel(): T = viewModel

    @JvmName("viewBindingOf")
    fun getViewBinding(): V = viewBinding

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initLoadingObserver()
        initObserver()
    }

    open fun initView() {
        setStatusBarColor(R.color.white)
        setStatusBarFontColor()
    }

    private fun initLoadingObserver() {
        // True opens the dialog and false closes it.
        viewModel.showLoadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        viewModel.toastLiveData.observe(this) {
            showToast(it!!)
        }
    }

    open fun initObserver() {
    }

    private fun showLoading() {
        // The isShowing checks make repeated true or false values do nothing extra.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    private fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    // 友盟统计
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    // 友盟统计
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if it is still open when the screen goes away.
        dismissLoading()

    }
}
