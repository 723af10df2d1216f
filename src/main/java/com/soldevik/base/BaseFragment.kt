/*
 * Does for a Fragment what the Activity base does, with its own view model, layout and hooks.
 * onCreateView inflates the layout. onViewCreated keeps the view in rootView, then calls initView,
 * the default loading and toast observers and initObserver in that order. Observers are bound to
 * the view's lifecycle, so they stop when the view is destroyed and are added again when it is
 * recreated.
 */
package com.soldevik.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * BaseFragment，该类作为项目里所有 Fragment 父类
 *
 */
abstract class BaseFragment<T : BaseViewModel> : Fragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    /** viewModel**/
    val viewModel: T by lazy {
        // ViewModelProvider(this) scopes the model to this Fragment, not its Activity.
        ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>]
    }

    /**
     * 获取布局id
     */
    abstract val layoutId: Int

    open fun initView() {}

    open fun toastMsg(msg: String) {}

    open fun showLoading() {}

    open fun dismissLoading() {}

    open fun initObserver() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        initView()
        initDefaultObserver()
        initObserver()
    }

    private fun initDefaultObserver() {
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        viewModel.toastLiveData.observe(viewLifecycleOwner, Observer {
            toastMsg(it)
        })
    }
}
