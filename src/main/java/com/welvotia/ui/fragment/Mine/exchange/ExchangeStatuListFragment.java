/*
 * Lets the user redeem an exchange code that is sent together with a delivery address. The
 * user-info callback fills the receipt name, phone, area and address, or shows a guide that opens
 * an empty address editor. Both editor launches go through the parent ExchangeStatuFragment with
 * request code 10000, and onFragmentResult takes that result and refreshes the same state. The
 * confirm click stops while addressMissing is true. Otherwise it sends the code and receipt fields
 * to the presenter and, on the ok code, either opens the Double 11 success page or calls
 * exchangeCode, then clears the receipt fields. The receiptArea and receiptAddress fields are
 * shared by showReceiptInfo, the editor launch and the redeem request.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.app.Activity;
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
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.view.popup.CourseAssistantPOP;
import com.dy.common.view.popup.OnPopDialogLinsener;
import com.dy.common.view.popup.Tip1Popup;
import com.dy.common.view.popup.TipPOP;
import com.dy.common.view.popup.VipAssistantPOP;
import com.welvotia.R;
import com.welvotia.ui.fragment.home.Double11PaySuccessFragment;
import com.welvotia.ui.fragment.home.UserAddressEditFragment;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * The bound view fields are set by ButterKnife.bind in onCreateView and set back to null by unbind
 * in onDestroyView.
 */
public class ExchangeStatuListFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;

    @BindView(R.id.edtCode)
    AppCompatEditText edtCode;
    @BindView(R.id.nsv)
    LinearLayout nsv;
    @BindView(R.id.receipt_info_container)
    View mReceiptInfoContainerView;
    @BindView(R.id.receipt_guide)
    View mReceiptGuideView;
    @BindView(R.id.receipt_info)
    View mReceiptInfoView;
    @BindView(R.id.receipt_name)
    TextView mReceiptNameView;
    @BindView(R.id.receipt_phone)
    TextView mReceiptPhoneView;
    @BindView(R.id.receipt_address)
    TextView mReceiptAddressView;

    /**
     * True when the fetched user info has an empty receiptAddress; the confirm click shows a toast
     * and stops while it is set, and a saved address edit clears it.
     */
    private boolean addressMissing = false;
    /**
     * Kept apart from the TextViews because the address label shows area and address joined, so
     * the two parts cannot be read back from it; both go to the editor and the redeem request.
     */
    private String receiptArea = "";
    private String receiptAddress = "";

    /**
     * Kept so onDestroyView can remove the same listener instance that onCreateView registered on
     * nsv.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private Unbinder unbinder;

    @Override
    public void getUserInfoCallBack(String userData) {
        super.getUserInfoCallBack(userData);
        try {
            // A null result leaves the receipt views and the addressMissing flag unchanged.
            JSONObject data = JsonUtils.parseDataObject(userData);
            if (data != null) {
                receiptAddress = data.getString("receiptAddress");
                // An empty stored address shows the guide instead of the receipt info and blocks
                // confirm until an address is saved.
                if (TextUtils.isEmpty(receiptAddress)) {
                    mReceiptGuideView.setVisibility(View.VISIBLE);
                    addressMissing = true;
                    mReceiptGuideView.setOnClickListener(v -> {
                        // The editor is started from the parent fragment with request code 10000,
                        // the same code onFragmentResult checks for.
                        _mActivity.findFragment(ExchangeStatuFragment.class).startFragmentWithPop(UserAddressEditFragment.newEmptyInstance(), 10000);
                    });
                } else {
                    addressMissing = false;
                    String receiptName = data.getString("receiptName");
                    String receiptPhone = data.getString("receiptPhone");
                    receiptArea = data.getString("receiptArea");
                    // showReceiptInfo reads the receiptArea and receiptAddress fields, so both
                    // must be assigned before this call.
                    showReceiptInfo(receiptName, receiptPhone);
                }

                // The container is made visible on both branches, with either the guide or the
                // receipt info inside it.
                mReceiptInfoContainerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse failure, including a key that getString rejects as missing, is only
            // logged; fields assigned before the failure keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

        // Only a RESULT_OK answer to request 10000 counts; cancelling the editor leaves the
        // earlier receipt state, addressMissing included, as it was.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            addressMissing = false;
            receiptArea = data.getString("receipt_area");
            receiptAddress = data.getString("receipt_address");
            showReceiptInfo(data.getString("receipt_name"), data.getString("receipt_phone"));
        }
    }

    private void showReceiptInfo(String receiptName, String receiptPhone) {
        mReceiptNameView.setText(receiptName);
        mReceiptPhoneView.setText(receiptPhone);
        // Area and address are joined with no separator, so area "X" and address "Y" show as "XY".
        mReceiptAddressView.setText(receiptArea + receiptAddress);
        mReceiptGuideView.setVisibility(View.GONE);
        mReceiptInfoView.setVisibility(View.VISIBLE);
        // The click reopens the editor prefilled from the current name and phone labels and the
        // stored area and address, again with request code 10000.
        mReceiptInfoView.setOnClickListener(v -> {
            _mActivity.findFragment(ExchangeStatuFragment.class).startFragmentWithPop(UserAddressEditFragment.newInstance(
                    mReceiptNameView.getText().toString(),
                    mReceiptPhoneView.getText().toString(),
                    receiptArea,
                    receiptAddress
            ), 10000);
        });

        mReceiptInfoContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a successful redemption: asks the presenter for teacher info with the code and
     * type 1, broadcasts refresh events, then shows either an assistant popup built from the
     * response or a generic success tip.
     */
    private void exchangeCode(String invitationCode) {
        presenter.getTeacherInfo(invitationCode, 1, s -> {
            // These RxBus keys notify other subscribers to refresh user info and received courses.
            RxBus.getBus().post("updateUserInfo_key", true);
            RxBus.getBus().post("receiveDealerCourse_key", true);
            KeyboardUtils.hideSoftInput(edtCode);
            //处理VIP客服弹窗
            JSONObject obj = new JSONObject((String) s);
            // The response code is compared as a string, so a numeric or a string code in the JSON
            // both match okCode.
            if (TextUtils.equals(obj.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                JSONObject data = obj.optJSONObject(Config.dataKey);
                if (data != null) {
                    String assistantTitle_ = data.getString("assistantTitle");
                    String assistantDes_ = data.getString("assistantDes");
                    String assistantQrCodeImg_ = data.getString("assistantQrCodeImg");
                    String serviceUrl_ = data.getString("serviceUrl");
                    String businessNo_ = data.getString("businessNo");
                    // Without both a title and a description the method returns here, and neither
                    // a popup nor the success tip is shown.
                    if (TextUtils.isEmpty(assistantTitle_) || TextUtils.isEmpty(assistantDes_)) {
                        return;
                    }
                    BasePopupWindow popupWindow = null;
                    // A service URL wins and builds VipAssistantPOP; otherwise a description plus
                    // a QR code image builds CourseAssistantPOP; with neither, popupWindow stays
                    // null and the success tip below is used.
                    if (!TextUtils.isEmpty(serviceUrl_)) {
                        popupWindow = new VipAssistantPOP(getContext(), serviceUrl_, assistantTitle_, assistantDes_, businessNo_, 2, 5);
                    } else if (!TextUtils.isEmpty(assistantDes_) && !TextUtils.isEmpty(assistantQrCodeImg_)) {
                        popupWindow = new CourseAssistantPOP(getContext(), assistantDes_, assistantTitle_, assistantQrCodeImg_, 5);
                    }
                    if (popupWindow != null) {
                        // Once an assistant popup exists, the success tip is skipped.
                        popupWindow.A0();
                        return;
                    }
                }
            }
            // Reached when the code is not ok, the data object is absent, or no assistant popup
            // could be built.
            TipPOP tipPOP = new TipPOP(_mActivity);
            tipPOP.setListener(new OnPopBtnListener() {
                @Override
                public void onConfirm(Object extra) {
                    ExchangeStatuFragment exchangeStatuFragment = _mActivity.findFragment(ExchangeStatuFragment.class);
                    if (exchangeStatuFragment != null) {
                        // Confirming switches the parent fragment to tab 1, but only if it is
                        // still found.
                        exchangeStatuFragment.selectTab(1);
                    }
                }

                @Override
                public void cancel() {

                }
            });
            tipPOP.setConfirmText("查看兑换记录");
            tipPOP.setCancelText("取消");
            tipPOP.setTitleText("兑换成功");
            tipPOP.setMessageText("兑换码兑换成功");
            tipPOP.A0();
        });
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_invitation_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The listener is built over nsv and btnConfirm and stored so the same instance can be
        // removed later.
        globalLayoutListener = createKeyboardListener(nsv, btnConfirm);
        nsv.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal must happen before unbind, which sets nsv back to null.
        BaseBackFragment.removeLayoutListener(nsv, globalLayoutListener);
        unbinder.unbind();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Each click also requests fresh user info; the missing-address check below uses the value
        // addressMissing holds at this point.
        RxViewUtils.bindThrottledClick(v -> {
            presenter.fetchUserInfo();
            if (addressMissing) {
                ToastUtils.showShortToast("请先添加收货地址");
                return;
            }
            String nameStr = mReceiptNameView.getText().toString();
            String phoneStr = mReceiptPhoneView.getText().toString();
            // The code, the current name and phone labels, and the stored area and address are
            // sent in one request.
            presenter.receiveDealerCourse(edtCode.getText().toString(), nameStr, phoneStr, receiptArea, receiptAddress, s -> {
                ToastUtils.cancelToast();
                JSONObject jsonObject = new JSONObject((String) s);
                if (jsonObject.getInt(Config.codeKey) == Config.okCode) {
                    String code = edtCode.getText().toString();
                    // When the stored doubleElevenActivitySwitch is 1, the Double 11 page replaces
                    // exchangeCode, so the teacher-info request, refresh broadcasts and popups are
                    // skipped.
                    if (SPUtils.getInstance().getInt("doubleElevenActivitySwitch") == 1) {
                        _mActivity.startFragment(Double11PaySuccessFragment.newInstance("兑换成功"));
                    } else {
                        exchangeCode(code);
                    }
                    // The channel is set with the code on both branches.
                    presenter.setUserChannel(code);
                    // The receipt info is hidden and the fields and labels emptied; addressMissing
                    // is left as it was.
                    mReceiptInfoView.setVisibility(View.GONE);
                    receiptArea = "";
                    receiptAddress = "";
                    mReceiptNameView.setText("");
                    mReceiptPhoneView.setText("");
                    mReceiptAddressView.setText("");
                } else if (jsonObject.getInt(Config.codeKey) == Config.code4011) presenter.fetchUserInfo();
                else if (jsonObject.getInt(Config.codeKey) == Config.code4012) {
                    // code4012 shows the server message, and confirming opens customer service.
                    Tip1Popup tip1Popup = new Tip1Popup(getActivity());
                    tip1Popup.setListener(new OnPopDialogLinsener() {
                        @Override
                        public void onPopConfirmed() {
                            IWXAPIUtils.openCustomerService(getContext(), null);
                        }
                    });
                    tip1Popup.setTitleText("兑换失败");
                    tip1Popup.setContentText(jsonObject.getString(Config.messageKey));
                    tip1Popup.setConfirmText("请联系客服退款");
                    tip1Popup.A0();
                } else if (jsonObject.getInt(Config.codeKey) != Config.code9001) {
                    Tip1Popup tip1Popup = new Tip1Popup(getActivity());
                    tip1Popup.setListener(new OnPopDialogLinsener() {
                        @Override
                        public void onPopConfirmed() {
                        }
                    });
                    tip1Popup.setTitleText("兑换失败");
                    tip1Popup.setContentText(jsonObject.getString(Config.messageKey));
                    tip1Popup.setConfirmText("我知道了");
                    tip1Popup.A0();
                }
            });
        }, btnConfirm);
        // Watches edtCode with a 0 ms delay so confirm is enabled only while the text is
        // non-empty.
        RxViewUtils.bindTextChanged(this::updateConfirmEnabled, this, 0L, edtCode);
    }

    private void updateConfirmEnabled(View v, CharSequence text) {
        // Null or empty text disables the button.
        btnConfirm.setEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The keyboard is requested on edtCode each time the fragment becomes visible.
        KeyboardUtils.showSoftInput(edtCode);
    }

    public static ExchangeStatuListFragment newInstance() {
        // No arguments are stored; the bundle is empty.
        Bundle args = new Bundle();
        ExchangeStatuListFragment fragment = new ExchangeStatuListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
