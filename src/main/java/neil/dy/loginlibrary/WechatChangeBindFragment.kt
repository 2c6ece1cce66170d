/*
 * Screen for changing a WeChat binding, offering one-key login or binding a phone number. The
 * WeChat user info JSON given to newInstance stays in the arguments bundle until the phone-bind
 * button passes it to LoginByNumberFragment. Back, toolbar navigation and one-key login all start
 * LoginFragment, differing only in the boolean passed.
 */
package neil.dy.loginlibrary

import android.os.Bundle
import android.view.View
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.LoginPresenter
import com.dy.common.util.ToolBarUtils
import com.dy.loginlibrary.R
import com.dy.loginlibrary.databinding.FragmentWechatChangeBindBinding

class WechatChangeBindFragment : MVPDataBindBaseFragment<FragmentWechatChangeBindBinding, LoginPresenter>(){
    companion object {
        fun newInstance(wxUserInfoJson:String): WechatChangeBindFragment {
            val bundle = Bundle()
            val fragment = WechatChangeBindFragment()
            // This key must match the one read in onPhoneBindClick.
            bundle.putString("wxUserInfoJson",wxUserInfoJson)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun getLayoutId3(): Int {
        // The subscription registered here is paired with unregisterRxBus in onDestroyView.
        registerRxBus()
        return R.layout.fragment_wechat_change_bind
    }
    override fun onBackPressedSupport(): Boolean {
            start(LoginFragment.newInstanceWithOneKey(false),2)
      // Returning true consumes the back press, so no default back handling runs after
      // LoginFragment is started.
      return true
    }
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar, "绑定手机号", R.mipmap.ic_back)
        // Toolbar navigation goes through the same path as the system back press.
        dataBinding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        dataBinding.btnOneKeyLogin.setOnClickListener { onLoginClick(it) }
        dataBinding.btnBindPhone.setOnClickListener { onPhoneBindClick(it) }
    }

    private fun onNavigationClick(view: View) {
        onBackPressedSupport()
    }

    private fun onLoginClick(view: View) {
        start(LoginFragment.newInstanceWithOneKey(true),2)
    }

    private fun onPhoneBindClick(view: View) {
        // Pops this fragment first, then starts the number-login screen. If arguments are missing,
        // the JSON passed is null.
        popFragment()
        startFragment(LoginByNumberFragment.newInstance(arguments?.getString("wxUserInfoJson")))
    }
}
