/*
 * Sets up data binding, obtains the view model and then runs the screen hooks. onCreate inflates
 * the layout from getLayoutId, resolves the view model class through ClassUtil and obtains the
 * model bound to this activity. Only then does it call initView, initData and initListener, in
 * that order.
 */
package com.dy.common.base.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dy.common.base.BaseViewModel
import com.dy.common.util.ClassUtil

abstract class MvvmBaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity() {
    lateinit var binding: DB
    lateinit var viewModel: VM
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding: DB = DataBindingUtil.setContentView(this, getLayoutId())
        binding = mBinding
        // When ClassUtil returns null, viewModel stays unset, and reading it throws
        // UninitializedPropertyAccessException.
        ClassUtil.getViewModelClass<VM>(this)?.let {
            viewModel = BaseViewModel.obtain(application, this, it, this)
        }
        initView()
        initData()
        initListener()

    }

    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
}
