/*
 * Shows whether notifications are enabled for the app, as reported by JPush, and when they are
 * off, offers a button that opens the app's notification settings. The check runs in
 * onSupportVisible, so coming back from the settings screen checks again and updates the button.
 */
package com.welvotia.ui.fragment.Mine

import android.os.Bundle
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentNotfiyManageBinding

class NotifyManageFragment : MVPDataBindBaseFragment<FragmentNotfiyManageBinding, MainPresenter>() {
    /**
     * No presenter is created because this page sends no requests.
     */
    override fun createPresenter(): MainPresenter? {
        return null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar, _mActivity.resources.getString(R.string.notify_manage), R.mipmap.back)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        val isEnable = JPushInterface.isNotificationEnabled(_mActivity)
        // isNotificationEnabled returns an int. Only 1 counts as enabled, and every other value
        // shows the button for opening settings.
        if(isEnable==1){//已开启
            dataBinding.tvGoOpen.isSelected = false
            // Removes any listener set on an earlier visit, so tapping the label does nothing once
            // notifications are on.
            dataBinding.tvGoOpen.setOnClickListener(null)
            dataBinding.tvGoOpen.text="已开启"
        }else{//没有开启
            dataBinding.tvGoOpen.isSelected = true
            dataBinding.tvGoOpen.text="去开启"
            dataBinding.tvGoOpen.setOnClickListener {
                openNotificationSettings()
            }
        }
    }

    private fun openNotificationSettings() {
        JPushInterface.goToAppNotificationSettings(_mActivity);
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_notfiy_manage
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    companion object {
        @JvmStatic
        fun newInstance() = NotifyManageFragment()
    }
}
