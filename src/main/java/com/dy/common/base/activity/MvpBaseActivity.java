/*
 * Generic MVP base activity. In onCreate it sets the layout from getLayoutId, makes the status bar
 * transparent, creates and attaches the presenter from createPresenter, then calls initData. In
 * onDestroy it detaches the presenter before the base teardown. It implements BaseView by showing
 * toasts, routing the loading calls to BaseActivity's popup methods, and posting login-needed
 * codes on the RxBus.
 */
package com.dy.common.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.dy.common.base.presenter.Presenter;
import com.dy.common.base.view.BaseView;
import com.dy.common.util.RxBus;

public abstract class MvpBaseActivity<T extends Presenter> extends BaseYoKeyWordActivity implements BaseView {

    public T presenter;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of -1 skips setContentView and leaves contentView null.
        if (this.getLayoutId() != -1) {
            setContentView(this.getLayoutId());
            // contentView is the first child of the android.R.id.content frame, which is the root
            // of the inflated layout.
            contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        setStatusBarTransparent();
        // The presenter is created after the layout is set; a null presenter is allowed and is
        // simply not attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // initData runs last, after any presenter has been attached, so it can use presenter.
        initData();
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            // Detached before super.onDestroy, while the base classes still hold their popup and
            // bus registration.
            this.presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void showKProgressHUD() {
        // Runs the display through runOnUiThread, so callers on a background thread can use it; on
        // the UI thread it runs at once.
        runOnUiThread(this::showLoadingHud);
    }

    private void showLoadingHud() {
        // Calls the BaseActivity version, not the override above, so this does not loop back into
        // runOnUiThread.
        super.showKProgressHUD();
    }

    @Override
    public void hideEmptyView() {
        super.hideEmptyView();
    }

    /** Shows msg as a short toast. */
    @Override
    public void showMessage(String errCode, String msg) {
        // errCode is ignored, and a null or empty msg shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismissLoading() {
        hideEmptyView();
    }

    /** An activity has no empty state of its own; its fragments show theirs. */
    @Override
    public void showEmptyView() {
    }

    /** The codes that need a logged-in user go to RootFragment.startLoginPage. */
    @Override
    public void showErrorCode(int code) {
        // Posted under the tag start_login, with the code as the event.
        RxBus.getBus().post("start_login", code);
    }

    public final void setStatusBarTransparent() {
        // From Lollipop on, the window draws its own bar background and the bar is set
        // transparent, with the layout flags letting content extend beneath it; the method returns
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the translucent status flag is used instead; KitKat and older then fall
            // through to the full-screen and light-bar flags below.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
