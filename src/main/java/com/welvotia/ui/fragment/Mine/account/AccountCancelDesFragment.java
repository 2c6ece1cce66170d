/*
 * Shows the account-cancellation notice screen, where the user must tick an agreement checkbox
 * before moving on to the phone-entry step. onCreateView inflates and binds the layout.
 * onLazyInitView then sets up the toolbar, the throttled clicks and the clickable agreement
 * sentence, so it relies on the bound views already existing. onDestroyView unbinds the views and
 * strips the spans built here.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SpanUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.fragment.webview.H5DetailFragment;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

public class AccountCancelDesFragment extends MVPBaseFragment<LoginPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.quit_cancel)
    public View mQuitCancelView;

    @BindView(R.id.next)
    public View mNextView;

    @BindView(R.id.tvAgreement)
    public TextView tvAgreement;

    @BindView(R.id.checkbox)
    public AppCompatCheckBox checkbox;

    public Unbinder unbinder;
    /**
     * Kept as a field so onDestroyView can clear its spans; it stays null until initAgreementText
     * runs.
     */
    public SpannableStringBuilder agreementText;

    public static AccountCancelDesFragment newInstance() {
        Bundle args = new Bundle();
        AccountCancelDesFragment fragment = new AccountCancelDesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Both throttled buttons land here. Quit pops this screen; next advances only when the
     * checkbox is ticked, and otherwise shows a toast asking the user to agree to the terms.
     */
    private void onViewClick(View view) {
        if (view == mQuitCancelView) {
            popFragment();
        } else if (view == mNextView) {
            if(checkbox.isChecked()){
                startFragment(AccountInputPhoneFragment.newInstance());
            }else {
                ToastUtils.showShortToast("请同意服务条款");
            }
        }
    }

    public final void initAgreementText(){
        // Without LinkMovementMethod the ClickableSpan below would be drawn but would never
        // receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // SpanUtils applies setBackgroundColor and setClickSpan to the most recent append, so only
        // the bracketed agreement title is white-backed and tappable.
        agreementText = new SpanUtils()
                .append("同意并阅读")
                .append("《注销协议》")
                .setBackgroundColor(getResources().getColor(R.color.color_FFFFFF))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default link look with orange text and no underline.
                        ds.setColor(getResources().getColor(R.color.color_ff8200));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the agreement page in an H5DetailFragment and starts it for a
                        // result under request code 1.
                        startFragmentForResult(H5DetailFragment.newInstance("https://test.example/h5/dyw/#/article", "注销账号"), 1);
                    }
                })
                .create();

        tvAgreement.setText(agreementText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_cancel_des, container, false);
        unbinder = ButterKnife.bind(this, root);
        return attachToSwipeBack(root);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (null != agreementText) {
            // Clearing the spans drops the anonymous ClickableSpan, which holds a reference to
            // this fragment.
            agreementText.clearSpans();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "注销账号", R.mipmap.back);

        // Routes both buttons through onViewClick.
        RxViewUtils.bindThrottledClick(view -> AccountCancelDesFragment.this.onViewClick(view), mNextView, mQuitCancelView);
        initAgreementText();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), false);
    }
}
