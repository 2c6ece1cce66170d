/*
 * Base activity that locks portrait orientation, creates a LoadingPopup and registers itself on
 * the shared RxBus in onCreate, then drops both in onDestroy. It forwards pause and resume to
 * MobclickAgent, hides the soft keyboard on resume, and passes permission results on to
 * PermissionUtil. As SmartRefresh listener it reports to refreshStatus when one is set: onRefresh
 * passes true and O passes false.
 */
package com.dy.common.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dy.common.interfase.RefreshStatus;
import com.dy.common.util.PermissionUtil;
import com.dy.common.util.RxBus;
import com.dy.common.view.popup.LoadingPopup;
import com.hwangjr.rxbus.Bus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

public class BaseActivity extends RxAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    public LoadingPopup loadingPopup;

    public View contentView;
    public RefreshStatus refreshStatus;
    public Bus rxBus;
    public boolean interactive = true;

    public void hideEmptyView() {
        // The null check covers calls made after onDestroy has cleared loadingPopup.
        if (loadingPopup != null) loadingPopup.e(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingPopup = new LoadingPopup(this);
        rxBus = RxBus.getBus();
        // Paired with onDestroy, where it is unregistered again.
        rxBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that later calls to hideEmptyView or showKProgressHUD skip the popup.
        loadingPopup = null;
        // Registered in onCreate, so the unregister always has its registration.
        rxBus.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideEmptyView();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshStatus != null) refreshStatus.onRefreshing(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework handles the result first; PermissionUtil then gets the same request code
        // and arrays.
        PermissionUtil.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard is hidden each time the activity returns to the foreground.
        KeyboardUtils.hideSoftInput(this);
        MobclickAgent.onResume(this);
    }

    public void showKProgressHUD() {
        try {
            // A1 is called only when o() is false; any exception from either call is printed and
            // ignored.
            if (loadingPopup != null && !loadingPopup.o()) {
                loadingPopup.A0();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void O(@NonNull RefreshLayout refreshLayout) {
        if (refreshStatus != null) refreshStatus.onRefreshing(false);
    }
}
