/*
 * Shows a payment-success screen whose toolbar title comes from the "title" argument and whose
 * course view opens a mini program when tapped. Create it through newInstance, which stores the
 * title in the arguments bundle. onLazyInitView reads the title back and falls back to a fixed
 * default when the arguments or the title are missing.
 */
package com.welvotia.ui.fragment.home

import android.os.Bundle
import android.view.View

import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentDoublePaysuccessBinding
import com.welvotia.util.JumpUtils

class Double11PaySuccessFragment : MVPDataBindBaseFragment<FragmentDoublePaysuccessBinding, MainPresenter>() {
    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.initToolbar(this, dataBinding.toolbar,
            arguments?.getString("title") ?: "成功",
            R.mipmap.back)
        dataBinding.vGetCourse.setOnClickListener {
            // Each tap makes a new call with the fixed key "success", and the fragment keeps no
            // state between taps.
            JumpUtils.openConfiguredMiniProgram(
                "success"
            )
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This runs each time the fragment becomes visible again, not only the first time, so the
        // status bar style is set again on every return.
        setStatusBarStyle(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_double_paysuccess
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String): Double11PaySuccessFragment {
            // The title is stored under the same "title" key that onLazyInitView reads; a fragment
            // built without this bundle shows the default title.
            val args = Bundle()
            args.putString("title", title)
            val fragment = Double11PaySuccessFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
