/*
 * Shows an About screen with the app version, a service phone number and working hours read from
 * SPUtils, plus two rows that open H5DetailFragment pages. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView. Text and click wiring wait for onLazyInitView,
 * so the bound fields must exist before that step runs. Both rows push the same web fragment with
 * request code 1; they differ only in which stored URL and title they pass.
 */
package com.welvotia.ui.fragment.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.fragment.webview.H5DetailFragment;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

public class AboutFragment extends MVPBaseFragment<LoginPresenter> {

    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rly0)
    public RelativeLayout rly0;
    @BindView(R.id.rly1)
    public RelativeLayout rly1;
    @BindView(R.id.rly2)
    public RelativeLayout rly2;
    @BindView(R.id.tvServiceMobile)
    public TextView tvServiceMobile;
    @BindView(R.id.tvVersionName)
    public TextView tvVersionName;
    @BindView(R.id.tvWorkTime)
    public TextView tvWorkTime;
    public Unbinder unbinder;

    /**
     * The arguments are an empty Bundle. The screen takes no parameters, and everything it shows
     * comes from SPUtils and the app version.
     */
    public static AboutFragment newInstance() {

        Bundle args = new Bundle();

        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // ButterKnife searches rootView itself, while the fragment returns whatever
        // attachToSwipeBack gives back for that view.
        View rootView = inflater.inflate(R.layout.fragment_about_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvVersionName.setText(String.format("版本号：%s", AppUtils.getAppVersionName()));
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown. A second unbind throws, so this must run
        // exactly once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "关于我们", R.mipmap.back);

        // The service number and working hours are whatever strings were saved earlier under these
        // keys; this fragment never writes them.
        tvServiceMobile.setText(SPUtils.getInstance().getString("serviceMobile"));
        tvWorkTime.setText(SPUtils.getInstance().getString("workTime"));

        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatAudioPlayerViewManager.hideView();
                // Only rly1 and rly2 are registered, so the else branch is the privacy row. The
                // floating audio player is hidden before either page opens.
                if (view == rly1) {
                    startFragmentForResult(H5DetailFragment.newInstance(SPUtils.getInstance().getString("agreement"), "服务条款"), 1);
                } else {
                    startFragmentForResult(H5DetailFragment.newInstance(SPUtils.getInstance().getString("privacyPolicy"), "隐私条款"), 1);
                }
            }
        }, rly1, rly2);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), false);
    }
}
