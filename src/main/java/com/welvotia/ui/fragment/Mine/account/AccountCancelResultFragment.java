/*
 * Shows the outcome of a cancellation request: a message with the request time and the cooling-off
 * period, and a button to withdraw the request. The time comes in through the cancel_time argument
 * that newInstance sets. A tap on the button asks LoginPresenter to remove the cancellation.
 * showLoginAlert reads the JSON reply and returns to the account security screen on success.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.ui.fragment.Mine.AccountSecurityFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelResultFragment extends MVPBaseFragment<LoginPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.account_cancel_result_tip)
    public TextView mAccountCancelResultTipView;

    @BindView(R.id.cancel_rollback)
    public Button mCancelRollbackView;

    /**
     * Copied from the arguments in onLazyInitView; it stays null when the argument is absent.
     */
    public String cancelTime;
    public Unbinder unbinder;

    public static AccountCancelResultFragment newInstance(String cancelTime) {
        AccountCancelResultFragment fragment = new AccountCancelResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cancel_time", cancelTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    public final void cancelRollback(){
        presenter.removeCancellation();
    }

    @Override
    public boolean onBackPressed() {
        // System back returns to the cancellation notice screen, while the toolbar arrow set up in
        // onLazyInitView goes to AccountSecurityFragment instead.
        popToFragment(AccountCancelDesFragment.class,false);
        return false;
    }

    private void onViewClick(View view) {
        if (view == mCancelRollbackView) {
            cancelRollback();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_cancel_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "注销账号", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToFragment(AccountSecurityFragment.class, false);
            }
        });

        // Builds the tip text. With cancelTime T the text reads 您的账号在T申请注销成功 followed by the
        // cooling-off note; without the argument the 在T part is left out.
        StringBuilder builder = new StringBuilder();
        builder.append("您的账号");

        Bundle extra = getArguments();
        if (extra != null && extra.containsKey("cancel_time")) {
            cancelTime = extra.getString("cancel_time");
            builder.append("在").append(cancelTime);
        }
        // The three-day period is fixed text here and is not read from the reply.
        builder.append("申请注销成功，有为期3天的冷静期。若您想避免账号永久注销，可在三天内撤回注销申请。");
        mAccountCancelResultTipView.setText(builder.toString());

        RxViewUtils.bindThrottledClick(this::onViewClick, mCancelRollbackView);
    }

    @Override
    public void showLoginAlert(String msg) {
        super.showLoginAlert(msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // getString also returns a numeric code as text, so the comparison is made against the
            // string form of Config.okCode.
            if (TextUtils.equals(jsonObject.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                ToastUtils.showShortToast("操作成功");
                popToFragment(AccountSecurityFragment.class,false);
            } else {
                ToastUtils.showShortToast("操作失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShortToast("操作失败");
        }
    }
}
