/*
 * Routed activity that only hosts LoginByNumberFragment: it passes its "jsonStr" intent extra,
 * which may be null, into the fragment's arguments and places the fragment in its container.
 */
package neil.dy.loginlibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.loginlibrary.R;

@Route(path = "/login/LoginByNumberActivity")
public class LoginByNumberActivity extends MvpBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        String temp = getIntent().getStringExtra("jsonStr");
        LoginByNumberFragment loginByNumberFragment = LoginByNumberFragment.newInstance(temp);
        replaceFragment(R.id.s, loginByNumberFragment, true, false);
    }

    @Override
    public Presenter createPresenter() {
        // No presenter here; the screen's logic and its LoginPresenter live in the hosted
        // fragment.
        return null;
    }
}
