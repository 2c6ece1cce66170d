/*
 * Base fragment that inflates its layout through data binding and exposes the binding to
 * subclasses. It can register itself on the RxBus, and a flag makes sure it only unregisters after
 * registering. Once the view exists, it pushes a placeholder view supplied by a subclass down by
 * the system status bar height. A subclass provides its layout by overriding getLayoutId or
 * getLayoutId3.
 */
package com.dy.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dy.common.base.presenter.Presenter
import com.dy.common.util.RxBus

/**
 *  mvp dataBinding Fragment基类
 */
abstract class MVPDataBindBaseFragment<DB : ViewDataBinding, P : Presenter<*>> : MVPBaseFragment<P>() {

    lateinit var dataBinding: DB
    /**
     * Lets callers check whether onCreateView has run before they touch dataBinding, since reading
     * the lateinit field earlier throws.
     */
    fun hasDataBinding() = ::dataBinding.isInitialized

    /** Whether registerRxBus registered this fragment (hwangjr's Bus cannot be asked). */
    private var rxBusRegistered = false

    // 注册rxbus
    fun registerRxBus() {
        RxBus.getBus().register(this)
        // Set only after register returns, so a register call that throws leaves the flag false
        // and unregisterRxBus does nothing.
        rxBusRegistered = true
    }

    // 解注册rxbus
    fun unregisterRxBus() {
        // Skips fragments that were never registered, and resetting the flag turns a second call
        // into a no-op.
        if(rxBusRegistered){
            RxBus.getBus().unregister(this)
            rxBusRegistered = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 给status bar view 设置高度
        val statusBarView =  getStatusBarView() ?: return
        var statusBarHeight = 0
        // Looks up the platform status_bar_height dimension by name; if it is missing, resId is 0
        // and the margin is set to 0.
        val resId = requireActivity().resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            statusBarHeight = requireActivity().resources.getDimensionPixelSize(resId)
        }
        val lp = statusBarView.layoutParams
        // Only these four layout params types receive the top margin; views with any other type
        // keep their params unchanged.
        when(lp){
            is ConstraintLayout.LayoutParams->{
                lp.topMargin = statusBarHeight
            }
            is RelativeLayout.LayoutParams->{
                lp.topMargin = statusBarHeight
            }
            is FrameLayout.LayoutParams -> {
                lp.topMargin = statusBarHeight
            }
            is LinearLayout.LayoutParams -> {
                lp.topMargin = statusBarHeight
            }
        }
        // Assigning the params back makes the view request a layout with the new margin.
        statusBarView.layoutParams = lp
    }
    /** 设置布局内容 (a screen overrides getLayoutId or getLayoutId3) */
    open fun getLayoutId(): Int = getLayoutId3()

    /**
     * Reached only when a subclass overrides neither method, so onCreateView fails with this class
     * name in the message.
     */
    open fun getLayoutId3(): Int = throw IllegalStateException("${javaClass.name} overrides neither getLayoutId nor getLayoutId3")

    /**获取 status bar 占位的 View (null: none) */
    open fun  getStatusBarView(): View? = null
}
