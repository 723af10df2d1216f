/*
 * Builds a fragment's view binding and view model by reflection from its generic type arguments.
 * It returns the binding root as the view, then runs initView, the loading observer and
 * initObserver in that order. showLoadingLiveData then shows or hides one lazily made loading
 * dialog.
 */
package com.raldanex.wenjiansaomiaowang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.soldevik.base.BaseViewModel
import com.raldanex.wenjiansaomiaowang.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseScanFragment<V : ViewBinding, T : BaseViewModel> : Fragment() {
    /**
     * Reads type argument 1 of the direct superclass, so a subclass must extend this class
     * directly with concrete types; the model is scoped to this fragment.
     */
    val viewModel by lazy {
        //获取第二个泛型类型
        val type =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        ViewModelProvider(this).get(type as Class<BaseViewModel>) as T
    }
    val viewBinding by lazy {
        val type =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // Calls the binding class's static inflate(LayoutInflater), which is why invoke gets a
        // null receiver.
        val method = type.getDeclaredMethod("inflate", LayoutInflater::class.java)
        method.invoke(null, layoutInflater) as V
    }

    /**
     * Renamed on the JVM so this function does not clash with the getter the property already
     * generates.
     */
    @JvmName("viewModelOf")
    fun getViewModel(): T = viewModel

    @JvmName("viewBindingOf")
    fun getViewBinding(): V = viewBinding

    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initLoadingObserver()
        initObserver()
    }

    open fun initObserver() {

    }

    private fun initLoadingObserver() {
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed.
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) { isShow ->
            if (isShow) showLoading() else dismissLoading()
        }
    }

    open fun initView() {

    }

    private fun showLoading() {
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    private fun dismissLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }
}
