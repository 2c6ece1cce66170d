/*
 * Shows a static follow-up page, opened from the festival popup, with a titled toolbar and a
 * button that returns to the previous page. It takes no arguments and uses no presenter.
 */
package com.welvotia.ui.fragment.home.home.festival

import android.os.Bundle
import android.view.View
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentDecFestivalOtherBinding

class DecFestivalOtherFragment:MVPDataBindBaseFragment<FragmentDecFestivalOtherBinding,MainPresenter>() {
    companion object{
        fun newInstance():DecFestivalOtherFragment{
            val args = Bundle()
            val fragment = DecFestivalOtherFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * No presenter is created; nothing in this fragment calls one.
     */
    override fun createPresenter(): MainPresenter? {
        return null
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(this,
            dataBinding.toolbar,
            "文学实践训练营首发",
            R.mipmap.back
            )
        // popFragment removes this page and returns to the one beneath it in the stack.
        dataBinding.tvBackHome.setOnClickListener{
            popFragment()
        }
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_dec_festival_other
    }
}
