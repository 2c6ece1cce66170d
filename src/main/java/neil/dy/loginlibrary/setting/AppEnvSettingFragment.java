/*
 * Lets the user switch the stored server environment between two preset values and then reopen the
 * main screen with a restart flag. ButterKnife binds the views in onCreateView, and onDestroyView
 * releases them together with the RxBus registration. The toolbar, switch and button are wired
 * only in onLazyInitView, so they must already be bound by then.
 */
package neil.dy.loginlibrary.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.loginlibrary.R;
import com.suke.widget.SwitchButton;

public class AppEnvSettingFragment extends MVPBaseFragment<LoginPresenter> {
    @BindView(R.id.w)
    public Toolbar toolbar;

    @BindView(R.id.v)
    public SwitchButton mEnvSwitchBtn;

    @BindView(R.id.e)
    public Button mConfirmBtn;
    /**
     * Set in onCreateView and unbound in onDestroyView, so the view must have been created before
     * it is destroyed.
     */
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d, container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView so the bus stops holding this fragment once
        // its view is gone.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    public AppEnvSettingFragment() {
    }

    /**
     * Static accessor for the protected host activity, used by the toolbar's back listener to
     * finish the host.
     */
    public static MvpBaseActivity getHostActivity(AppEnvSettingFragment fragment) {
        return fragment._mActivity;
    }

    public static AppEnvSettingFragment newInstance() {

        AppEnvSettingFragment fragment = new AppEnvSettingFragment();
        return fragment;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "环境设置", R.mipmap.a, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity(AppEnvSettingFragment.this).finish();
            }
        });

        // Falls back to environmentType when the key was never stored, so on first launch the
        // switch starts checked.
        int environmentType = SPUtils.getInstance().getInt(UrlConfigString.appServerSpKey, UrlConfigString.environmentType);
        mEnvSwitchBtn.setChecked(environmentType == UrlConfigString.environmentType);
        // Each toggle is saved at once: checked stores environmentType and unchecked stores
        // debugMode. The confirm button then acts on the saved value.
        mEnvSwitchBtn.setOnCheckedChangeListener((button, isOn) -> {
            SPUtils.getInstance().put(UrlConfigString.appServerSpKey, isOn ? UrlConfigString.environmentType : UrlConfigString.debugMode);
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and removes those
                // above it, and needRestartApp=true goes along as an extra.
                ARouter.getInstance()
                        .build("/main/MainActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withBoolean("needRestartApp", true)
                        .navigation();
            }
        });

    }

}
