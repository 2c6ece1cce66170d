/*
 * Hosts the environment-setting screen: it uses layout a, creates no presenter of its own, and in
 * initData places a new AppEnvSettingFragment into container s through the base class's
 * replaceFragment.
 */
package neil.dy.loginlibrary.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.loginlibrary.R;

public class AppEnvSettingActivity extends MvpBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    @Override
    public Presenter createPresenter() {
        // Null here because the hosted fragment builds its own LoginPresenter.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        AppEnvSettingFragment appEnvSettingFragment = AppEnvSettingFragment.newInstance();
        replaceFragment(R.id.s, appEnvSettingFragment, true, false);
    }

}
