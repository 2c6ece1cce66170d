/*
 * Login screen that hosts LoginFragment in its fl_container layout; it can be opened by its route
 * path, and it has no presenter of its own.
 */
package neil.dy.loginlibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.loginlibrary.R;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends MvpBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        LoginFragment loginFragment = LoginFragment.newInstance();
        // The fragment is placed during initData rather than in onCreate, which only delegates.
        replaceFragment(R.id.fl_container, loginFragment, true, false);
    }

    @Override
    public Presenter createPresenter() {
        // Returns null, so nothing presenter-backed in this activity can be used.
        return null;
    }
}
