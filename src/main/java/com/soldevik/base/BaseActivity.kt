/*
 * Gives every Activity a view model and shared loading and toast handling, with the view model
 * class taken from the subclass's type argument. onCreate sets the layout, then calls parseIntent,
 * initView, the default observers and initObserver in that order. Each hook is empty until a
 * subclass overrides it.
 */
package com.soldevik.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * BaseActivity，该类作为项目里所有 Activity 父类
 *
 */
abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity() {

    /** viewModel**/
    val viewModel: T by lazy {
        // Reads the first type argument of the direct superclass, so a subclass must extend this
        // class directly with a concrete type, e.g. class MainActivity :
        // BaseActivity<MainViewModel>(); the model is scoped to this Activity.
        ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>]
    }

    /**
     * 获取布局id
     */
    abstract val layoutId: Int

    open fun initView() {}

    open fun parseIntent(){}

    open fun showLoading(){}

    open fun dismissLoading(){}

    open fun toastMsg(msg: String) {}

    open fun initObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        parseIntent()
        initView()
        initDefaultObserver()
        initObserver()
    }

    private fun initDefaultObserver() {
        // true calls showLoading, false calls dismissLoading.
        viewModel.showLoadingLiveData.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        viewModel.toastLiveData.observe(this, Observer {
            toastMsg(it)
        })
    }
}
