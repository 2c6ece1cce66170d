/*
 * Activity with no presenter that shows layout b and, in initData, builds a
 * LoginInputPasswordFragment from the areaCode and phone intent extras and hands it to
 * replaceFragment with id R.id.s.
 */
package neil.dy.loginlibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.loginlibrary.R;

public class LoginInputPassWordActivity extends MvpBaseActivity {

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    public void initData() {
        // A missing extra comes back from getStringExtra as null and is passed on unchanged.
        LoginInputPasswordFragment fragment = LoginInputPasswordFragment.newInstance(getIntent().getStringExtra("areaCode"), getIntent().getStringExtra("phone"));
        replaceFragment(R.id.s, fragment, true, false);
    }
}
