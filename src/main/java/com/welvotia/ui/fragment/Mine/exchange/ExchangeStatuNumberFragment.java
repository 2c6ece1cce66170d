/*
 * Screen for redeeming an exchange code against a shipping address. User info fills the receipt
 * section, the address editor returns edits through onFragmentResult, and the confirm button sends
 * the code with the receipt fields through the presenter, then reacts to the response code.
 * receiptAddressMissing, receiptArea and receiptAddress are the state shared by those three paths,
 * and they gate submission. Views are bound in onCreateView and handlers are wired in
 * onLazyInitView.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.view.popup.OnPopDialogLinsener;
import com.dy.common.view.popup.Tip1Popup;
import com.welvotia.R;
import com.welvotia.ui.fragment.Mine.order.OrderStatuFragment;
import com.welvotia.ui.fragment.home.UserAddressEditFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import org.json.JSONObject;

public class ExchangeStatuNumberFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.edtCode)
    public AppCompatEditText edtCode;
    @BindView(R.id.btnConfirm)
    public AppCompatButton btnConfirm;
    @BindView(R.id.nsv)
    public LinearLayout nsv;

    @BindView(R.id.receipt_info_container)
    public View mReceiptInfoContainerView;
    @BindView(R.id.receipt_guide)
    public View mReceiptGuideView;
    @BindView(R.id.receipt_info)
    public View mReceiptInfoView;
    @BindView(R.id.receipt_name)
    public TextView mReceiptNameView;
    @BindView(R.id.receipt_phone)
    public TextView mReceiptPhoneView;
    @BindView(R.id.receipt_address)
    public TextView mReceiptAddressView;

    /**
     * True while no address is known, and the confirm click refuses to submit while it is set. It
     * starts false, so until user info arrives a submission goes out with empty receipt fields.
     */
    public boolean receiptAddressMissing = false;
    /**
     * Kept apart from receiptAddress so the editor can be reopened with each part, while the
     * display shows the two joined.
     */
    public String receiptArea = "";
    public String receiptAddress = "";

    public Unbinder unbinder;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static ExchangeStatuNumberFragment newInstance(){
        Bundle args = new Bundle();
        ExchangeStatuNumberFragment fragment = new ExchangeStatuNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Exposes the host activity to ExchangeResultConsumer, which builds its tip popup and finds
     * ExchangeStatuFragment through it.
     */
    public MvpBaseActivity getHostActivity() {
        return _mActivity;
    }

    @Override
    public void getUserInfoCallBack(String str) {
        super.getUserInfoCallBack(str);
        try {
            JSONObject userInfo = JsonUtils.parseDataObject(str);
            if (null != userInfo) {
                // getString throws if a key is absent; that lands in the catch below and leaves
                // the receipt container's visibility unchanged.
                receiptAddress = userInfo.getString("receiptAddress");
                // An empty address puts the screen in the missing state: the guide is shown, and
                // tapping it opens an empty address editor under request code 10000, whose result
                // comes back in onFragmentResult. receiptArea keeps its previous value here.
                if (TextUtils.isEmpty(receiptAddress)) {
                    mReceiptGuideView.setVisibility(View.VISIBLE);
                    receiptAddressMissing = true;
                    mReceiptGuideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            _mActivity.findFragment(ExchangeStatuFragment.class)
                                    .startFragmentWithPop(UserAddressEditFragment.newEmptyInstance(),10000);
                        }
                    });
                } else {
                    receiptAddressMissing = false;
                    String receiptName = userInfo.getString("receiptName");
                    String receiptPhone = userInfo.getString("receiptPhone");
                    receiptArea = userInfo.getString("receiptArea");

                    showReceiptInfo(receiptName,receiptPhone);
                }
                mReceiptInfoContainerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the receipt views from the arguments plus the stored area and address, then hides the
     * guide and shows the info. The address line is a plain concatenation, so area "Area A" and
     * address "No. 5" display as "Area ANo. 5".
     */
    public final void showReceiptInfo(String receiptName, String receiptPhone) {
        mReceiptNameView.setText(receiptName);
        mReceiptPhoneView.setText(receiptPhone);
        mReceiptAddressView.setText(receiptArea + receiptAddress);

        mReceiptGuideView.setVisibility(View.GONE);
        mReceiptInfoView.setVisibility(View.VISIBLE);
        // Tapping the info reopens the editor, prefilled with the displayed name and phone and the
        // stored area and address, under the same request code 10000.
        mReceiptInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.findFragment(ExchangeStatuFragment.class)
                        .startFragmentWithPop(
                                UserAddressEditFragment.newInstance(
                                        mReceiptNameView.getText().toString(),
                                        mReceiptPhoneView.getText().toString(),
                                        receiptArea,
                                        receiptAddress),
                                10000);
            }
        });
        mReceiptInfoContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only results for request code 10000 with resultCode -1, the value of Activity.RESULT_OK,
        // are taken. data must then carry all four receipt keys, which replace the stored state
        // and clear the missing flag.
        if (10000 == requestCode && -1 == resultCode) {
            receiptAddressMissing = false;
            receiptArea = data.getString("receipt_area");
            receiptAddress = data.getString("receipt_address");
            showReceiptInfo(
                    data.getString("receipt_name"),
                    data.getString("receipt_phone"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_statu_number, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The listener is kept in a field so onDestroyView can remove the same instance from nsv's
        // view tree observer before unbinding.
        layoutListener = createKeyboardListener(nsv,btnConfirm);
        nsv.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseBackFragment.removeLayoutListener(nsv,layoutListener);
        unbinder.unbind();
    }

    private void updateConfirmEnabled(View editText, CharSequence s){
        // The button is enabled exactly when the code field holds at least one character.
        btnConfirm.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        RxViewUtils.bindThrottledClick(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The keyboard is hidden before the address check, so it closes even when
                // submission is refused.
                if (receiptAddressMissing) {
                    ToastUtils.showShortToast("请先添加收货地址");
                    return;
                }
                // Name and phone are read back from the views that showReceiptInfo filled, while
                // area and address come from the fields, so both must be current.
                String receiptName = mReceiptNameView.getText().toString();
                String receiptPhone = mReceiptPhoneView.getText().toString();
                presenter.receiveOrder(
                        edtCode.getText().toString(),
                        receiptName, receiptPhone, receiptArea, receiptAddress, s -> handleExchangeResult((String) s));
            }

            private void handleExchangeResult(String s) throws Exception {
                ToastUtils.cancelToast();
                JSONObject jsonObject = new JSONObject(s);
                // The code is read here as an int and compared against each Config code in turn;
                // getInt throws if the key is absent or not numeric.
                if(jsonObject.getInt(Config.codeKey) == Config.okCode){
                    edtCode.getText().toString();
                    Tip1Popup pop = new Tip1Popup(getActivity());
                    pop.setListener(new OnPopDialogLinsener() {
                        @Override
                        public void onPopConfirmed() {
                            // Confirming pops the exchange host fragment, then opens the order
                            // status screen at index 0 from the root fragment.
                            _mActivity.findFragment(ExchangeStatuFragment.class).popFragment();
                            _mActivity.findFragment(RootFragment.class).startFragment(OrderStatuFragment.newInstance(0));
                        }
                    });
                    pop.setTitleText("兑换成功");
                    pop.setContentText("");
                    pop.setConfirmText("查看订单");
                    pop.A0();
                    // After a success the receipt state is reset to the missing state, with the
                    // guide reopening an empty editor, so the next exchange needs an address
                    // entered again.
                    mReceiptInfoView.setVisibility(View.GONE);
                    receiptAddressMissing = true;
                    mReceiptGuideView.setVisibility(View.VISIBLE);
                    mReceiptGuideView.setOnClickListener(v -> _mActivity.findFragment(ExchangeStatuFragment.class)
                            .startFragmentWithPop(UserAddressEditFragment.newEmptyInstance(),10000));
                    receiptArea = "";
                    receiptAddress = "";
                    mReceiptNameView.setText("");
                    mReceiptPhoneView.setText("");
                    mReceiptAddressView.setText("");
                }else if(jsonObject.getInt(Config.codeKey) == Config.code4011){
                    // For code4011 the user info is fetched again instead of showing a popup.
                    presenter.fetchUserInfo();
                }else if(jsonObject.getInt(Config.codeKey) == Config.code4012){
                    // For code4012 the popup shows the server message, and its confirm opens
                    // customer service.
                    Tip1Popup pop = new Tip1Popup(getActivity());
                    pop.setListener(new OnPopDialogLinsener() {
                        @Override
                        public void onPopConfirmed() {
                            IWXAPIUtils.openCustomerService(getContext(),null);
                        }
                    });
                    pop.setTitleText("兑换失败");
                    pop.setContentText(jsonObject.getString(Config.messageKey));
                    pop.setConfirmText("请联系客服退款");
                    pop.A0();
                }else if(jsonObject.getInt(Config.codeKey) == Config.code9001) {

                } else{
                    // Any other code shows the server message in a popup whose confirm does
                    // nothing.
                    Tip1Popup popup = new Tip1Popup(getActivity());
                    popup.setListener(new OnPopDialogLinsener() {
                        @Override
                        public void onPopConfirmed() {

                        }
                    });
                    popup.setTitleText("兑换失败");
                    popup.setContentText(jsonObject.getString(Config.messageKey));
                    popup.setConfirmText("我知道了");
                    popup.A0();
                }
            }
        },btnConfirm);
        // Text changes on edtCode drive updateConfirmEnabled, so the button's enabled state
        // follows the code field's content.
        RxViewUtils.bindTextChanged(this::updateConfirmEnabled,
                this,0L,edtCode);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The keyboard is requested on edtCode each time the fragment becomes visible, not only on
        // first display.
        KeyboardUtils.showSoftInput(edtCode);
    }
}
