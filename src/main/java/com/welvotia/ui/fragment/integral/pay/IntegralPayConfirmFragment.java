/*
 * Shows an order-confirmation screen for buying one goods item with cash, points or both, and
 * hands a filled order-parameter object to a loading screen when the user pays. On lazy init it
 * reads the goods id, requests the first saved address through a callback and the order details
 * through the presenter. The details reply fills the goods views, picks a default pay type, wires
 * the quantity controls and then asks for the points balance, whose reply updates the credit line.
 * Quantity buttons, the quantity field and the three pay-type checkboxes all write into the shared
 * orderParams, after which refreshPriceView redraws the totals. Address screens report back
 * through onFragmentResult with request codes 10000 and 20000.
 */
package com.welvotia.ui.fragment.integral.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.bean.IntegralCreateOrderParams;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.bean.MyAddressBean;
import com.welvotia.model.home.IntegralGoodsConfirmInfoBean;
import com.welvotia.model.home.IntegralUserBalanceBean;
import com.welvotia.ui.fragment.Mine.EditAddressFragment;
import com.welvotia.ui.fragment.Mine.MyAddressFragment;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView, so view fields are
 * only usable between those two calls.
 */
public class IntegralPayConfirmFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.goods_cover_view)
    public ImageView mGoodsCoverView;
    @BindView(R.id.goods_description_view)
    public TextView mGoodsDescriptionView;
    @BindView(R.id.goods_price_info_view)
    public TextView mGoodsPriceInfoView;
    @BindView(R.id.user_credit_view)
    public TextView mUserCreditView;
    @BindView(R.id.cash_indicator_view)
    public View mCashIndicatorView;

    @BindView(R.id.receipt_user_info_view)
    public View mReceiptUserInfoView;
    @BindView(R.id.receipt_address_view)
    public TextView mReceiptAddressView;

    @BindView(R.id.receipt_info_container_view)
    public View mReceiptInfoContainerView;
    @BindView(R.id.receipt_info_view)
    public View mReceiptInfoView;
    @BindView(R.id.receipt_name_view)
    public TextView mReceiptNameView;
    @BindView(R.id.receipt_phone_view)
    public TextView mReceiptPhoneView;

    @BindView(R.id.decrease_pay_goods_num_view)
    public View mDecreasePayGoodsNumView;
    @BindView(R.id.pay_goods_num_edit_view)
    public AppCompatEditText mPayGoodsNumEditView;
    @BindView(R.id.increase_pay_goods_num_view)
    public View mIncreasePayGoodsNumView;

    @BindView(R.id.wechat_pay_checkbox_view)
    public AppCompatCheckBox mWechatPayCheckBoxView;
    @BindView(R.id.ali_pay_checkbox_view)
    public AppCompatCheckBox mAliPayCheckBoxView;
    @BindView(R.id.integral_pay_checkbox_view)
    public AppCompatCheckBox mIntegralPayCheckBoxView;

    @BindView(R.id.goods_num_text_view)
    public TextView mGoodsNumTextView;
    @BindView(R.id.goods_pay_price_indicator_view)
    public View mGoodsPayPriceIndicatorView;
    @BindView(R.id.goods_pay_price_view)
    public TextView mGoodsPayPriceView;
    @BindView(R.id.pay_price_indicator_view)
    public View mPayPriceIndicatorView;
    @BindView(R.id.pay_price_view)
    public TextView mPayPriceView;
    @BindView(R.id.pay_btn_view)
    public Button mPayBtnView;

    @BindView(R.id.wechat_pay_container_view)
    public View mWeChatPayContainerView;
    @BindView(R.id.ali_pay_container_view)
    public View mAliPayContainerView;
    @BindView(R.id.integral_pay_container_view)
    public View mIntegralPayContainerView;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    public Unbinder unbinder;

    /**
     * Read from the "goods_id" argument; -1 there aborts the screen, and the value is later copied
     * into orderParams and the analytics event.
     */
    public int goodsId;
    /**
     * Null until the order-details reply arrives; the quantity handlers and price refresh read it
     * and are only wired after it is set.
     */
    public IntegralGoodsConfirmInfoBean goodsInfo;

    /**
     * Set by showAddress and onFragmentResult; while true, onPayClick refuses to continue.
     */
    public boolean addressMissing = false;
    public String receiptArea = "";
    public String receiptAddress = "";

    /**
     * One shared instance that every handler mutates in place; the same object is passed to the
     * loading fragment on pay.
     */
    public final IntegralCreateOrderParams orderParams = new IntegralCreateOrderParams();

    /**
     * Null until the balance reply arrives, so updateCreditText does nothing before then.
     */
    public IntegralUserBalanceBean userBalance;

    /**
     * Chooses the address picker (true) over the address editor (false) when the receipt block is
     * tapped; once set it stays true for the fragment's life.
     */
    public boolean hasSavedAddress = false;

    /**
     * Stores the id under "goods_id", the key onLazyInitView reads back.
     */
    public static IntegralPayConfirmFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        args.putInt("goods_id", goodsId);
        IntegralPayConfirmFragment ins = new IntegralPayConfirmFragment();
        ins.setArguments(args);
        return ins;
    }

    /**
     * Compares the whole balance with the points cost of the current quantity, e.g. 500 points
     * against 200 × 3 = 600 shows the shortage text with 500, while quantity 2 (400) shows the
     * available text.
     */
    @SuppressLint("SetTextI18n")
    public final void updateCreditText() {
        if (null != userBalance) {
            if (userBalance.creditTotal < goodsInfo.creditPrice * orderParams.payNumber) {
                mUserCreditView.setText("积分不足，剩余 " + String.format(Locale.CHINESE, "%.0f", userBalance.creditTotal) + "积分");
            } else {
                mUserCreditView.setText("可用积分：" + String.format(Locale.CHINESE, "%.0f", userBalance.creditTotal));
            }
        }
    }

    /**
     * Handles the order-details reply; view work is posted with runOnUiThread so it runs on the UI
     * thread whichever thread delivers the reply.
     */
    @Override
    public void showMainMessageZ0(String message) {
        super.showMainMessageZ0(message);
        hideEmptyView();
        JSONObject result = JsonUtils.parseObject(message);
        if (null != result) {
            Type dataType = new TypeToken<IntegralGoodsConfirmInfoBean>() {
            }.getType();
            goodsInfo = GsonUtils.getGson().fromJson(result.toString(), dataType);
            if (null != goodsInfo) {
                // 查询积分余额
                presenter.loadMyBalance();
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rounds all four corners of the cover by 6 dp.
                        RoundedCornersTransform t = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(6));
                        t.setRoundedCorners(true, true, true, true);
                        RequestOptions option = new RequestOptions().placeholder(R.drawable.course_cover_one).dontAnimate().transform(t);
                        GlideUtils.INSTANCE.displayUrlWithOptions(goodsInfo.coverImg, mGoodsCoverView, option);
                        mGoodsDescriptionView.setText(goodsInfo.description);
                        // Cash-only goods hide the points option and default to pay type 1, the
                        // same value the WeChat checkbox sets.
                        if (goodsInfo.isSaleTypeCash()) {
                            // 纯人民币支付
                            String costPrice = String.format(Locale.CHINESE, "%.2f", goodsInfo.price);
                            mGoodsPriceInfoView.setText(costPrice);
                            mCashIndicatorView.setVisibility(View.VISIBLE);
                            mGoodsPayPriceView.setText(costPrice);
                            mGoodsPayPriceIndicatorView.setVisibility(View.VISIBLE);
                            mIntegralPayContainerView.setVisibility(View.GONE);
                            orderParams.payType = 1;
                            mPayPriceIndicatorView.setVisibility(View.VISIBLE);
                            mPayPriceView.setText(costPrice);
                        } else if (goodsInfo.isSaleTypeIntegral()) {
                            String costPrice = String.format(Locale.CHINESE, "%.0f", goodsInfo.creditPrice) + "积分";
                            mGoodsPriceInfoView.setText(costPrice);
                            mCashIndicatorView.setVisibility(View.GONE);
                            mGoodsPayPriceView.setText(costPrice);
                            mGoodsPayPriceIndicatorView.setVisibility(View.GONE);
                            mWeChatPayContainerView.setVisibility(View.GONE);
                            mAliPayContainerView.setVisibility(View.GONE);
                            mIntegralPayCheckBoxView.setChecked(true);
                            orderParams.payType = 4;
                            mPayPriceIndicatorView.setVisibility(View.GONE);
                            mPayPriceView.setText(costPrice);
                        } else if (goodsInfo.isSaleTypeCashAndIntegral()) {
                            String costPrice = String.format(Locale.CHINESE, "%.2f", goodsInfo.price) + "/ "
                                    + String.format(Locale.CHINESE, "%.0f", goodsInfo.creditPrice) + "积分";
                            mGoodsPriceInfoView.setText(costPrice);
                            mCashIndicatorView.setVisibility(View.VISIBLE);
                            mGoodsPayPriceView.setText(costPrice);
                            mGoodsPayPriceIndicatorView.setVisibility(View.VISIBLE);
                            orderParams.payType = 1;
                            mPayPriceIndicatorView.setVisibility(View.VISIBLE);
                            mPayPriceView.setText(costPrice);
                        }
                        // Quantity handlers are attached here, not at view creation, because they
                        // read goodsInfo.stock and prices.
                        initGoodsNumViews();
                    }
                });
            } else {
                _mActivity.runOnUiThread(() -> ToastUtils.showShortToast("获取数据异常！"));
            }
        } else {
            _mActivity.runOnUiThread(() -> ToastUtils.showShortToast("获取数据异常！"));
        }
    }

    @Override
    public void showMainMessageA2(String message) {
        super.showMainMessageA2(message);
        JSONObject result = JsonUtils.parseObject(message);
        if (null != result) {
            Type dataType = new TypeToken<IntegralUserBalanceBean>() {
            }.getType();
            userBalance = GsonUtils.getGson().fromJson(result.toString(), dataType);
            if (null != userBalance) {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCreditText();
                    }
                });
            }
        }
    }

    /**
     * Despite its name this requests the first saved address; the reply is handled by
     * parseAddressJson.
     */
    public final void loadUserBalance() {
        presenter.loadFirstAddress(this::parseAddressJson);
    }

    /**
     * Falls back to 1 for null, empty or unparsable text, e.g. "" or "abc" give 1 and "12" gives
     * 12; a literal "0" still returns 0.
     */
    public final int getPayNumber() {
        if (null != mPayGoodsNumEditView.getText()) {
            String number = mPayGoodsNumEditView.getText().toString();
            if (!TextUtils.isEmpty(number)) {
                try {
                    return Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    return 1;
                }
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    public final void initGoodsNumViews() {
        // Seeds the order quantity from whatever the field currently holds, normally 1 by the
        // fallback.
        orderParams.payNumber = getPayNumber();
        mDecreasePayGoodsNumView.setOnClickListener(this::onDecreaseClick);
        mPayGoodsNumEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Default used when parsing fails, so bad input collapses to quantity 1.
                int änum = 1;
                // A cleared field sets quantity 0 rather than 1, which onPayClick then rejects
                // with a toast.
                if (null == s || TextUtils.isEmpty(s.toString())) {
                    orderParams.payNumber = 0;
                } else {
                    String str = s.toString();
                    boolean shouldEdit = false;
                    if (TextUtils.isEmpty(str)) {
                        orderParams.payNumber = 1;
                    } else {
                        // Drops one leading zero: "0" becomes "1", "05" becomes "5", and "007"
                        // becomes "07", which parses to 7.
                        if (str.startsWith("0")) {
                            shouldEdit = true;
                            if (str.length() == 1) {
                                str = "1";
                            } else {
                                str = str.substring(1);
                            }
                        }
                        try {
                            änum = Integer.parseInt(str);
                            orderParams.payNumber = änum;
                        } catch (NumberFormatException e) {
                            orderParams.payNumber = änum;
                            mPayGoodsNumEditView.setText(String.valueOf(änum));
                        }
                    }
                    // Rewriting the field re-enters afterTextChanged with the cleaned text, which
                    // has no leading zero, so the second pass makes no further edit; the cursor is
                    // moved to the end.
                    if (shouldEdit) {
                        String snum = String.valueOf(änum);
                        orderParams.payNumber = änum;
                        mPayGoodsNumEditView.setText(snum);
                        mPayGoodsNumEditView.setSelection(snum.length());
                    }
                    // 库存不足
                    if (goodsInfo.stock > 0 && änum > goodsInfo.stock) {
                        ToastUtils.showShortToast("已达库存上限 : " + goodsInfo.stock);
                        String snum = String.valueOf(goodsInfo.stock);
                        orderParams.payNumber = goodsInfo.stock;
                        mPayGoodsNumEditView.setText(snum);
                        mPayGoodsNumEditView.setSelection(snum.length());
                    }
                }
                refreshPriceView();
            }
        });
        mIncreasePayGoodsNumView.setOnClickListener(this::onIncreaseClick);
    }

    /**
     * The three checkboxes behave as one exclusive group through the handlers below.
     */
    public final void initPayTypeListeners() {
        mWechatPayCheckBoxView.setOnCheckedChangeListener(this::onWechatPayChecked);
        mAliPayCheckBoxView.setOnCheckedChangeListener(this::onAliPayChecked);
        mIntegralPayCheckBoxView.setOnCheckedChangeListener(this::onIntegralPayChecked);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Code 10000 comes back from the address editor and reloads the first saved address; code
     * 20000 comes back from the address list with the chosen receipt fields as extras.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            loadUserBalance();
        } else if (requestCode == 20000 && resultCode == Activity.RESULT_OK) {
            addressMissing = false;
            receiptArea = data.getString("receipt_area");
            receiptAddress = data.getString("receipt_address");
            String receiptName = data.getString("receipt_name");
            String receiptPhone = data.getString("receipt_phone");
            saveReceiptInfo(receiptName, receiptPhone);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bindings made here are released in onDestroyView; the view is wrapped for swipe-back
        // before being returned.
        View view = inflater.inflate(R.layout.integral_pay_confirm_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        ToolBarUtils.setupFragmentToolbar(this, toolbar, "确认订单", R.mipmap.back);

        Bundle data = getArguments();
        if (null != data) {
            if (data.containsKey("goods_id")) {
                // A present key with no int value yields -1 and closes the screen below.
                goodsId = data.getInt("goods_id", -1);
            }
        }

        if (goodsId == -1) {
            ToastUtils.showShortToast("数据异常！");
            popFragment();
            return;
        }

        // Throttled so repeated taps within the throttle window do not start several orders.
        RxViewUtils.bindThrottledClick(this::onPayClick, mPayBtnView);

        // Listeners must be in place before the order details load, so the automatic points check
        // for points-only goods updates the pay type through its handler.
        initPayTypeListeners();

        showKProgressHUD();

        // The address and the order details are requested side by side; the balance request waits
        // for the details reply.
        loadUserBalance();

        // 订单详情
        presenter.confirmOrder(goodsId);
    }

    @Override
    public void onSupportVisible() {
        // Each time the screen becomes visible it sets the status bar style and hides the floating
        // audio player view.
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();
    }

    /**
     * Returns null where the Kotlin callback expects Unit; any parsed object counts as a saved
     * address, and a failed parse shows the missing-address state.
     */
    private Unit parseAddressJson(String message) {
        JSONObject data = JsonUtils.parseObject(message);
        if (null != data) {
            hasSavedAddress = true;
            showAddress(new Gson().fromJson(data.toString(), MyAddressBean.class));
        } else {
            showAddress(null);
        }
        return null;
    }

    /**
     * Null shows the add-address prompt and leaves the id empty, which is then passed to the
     * editor on tap.
     */
    public final void showAddress(MyAddressBean addressBean) {
        mReceiptInfoContainerView.setVisibility(View.VISIBLE);
        mReceiptAddressView.setVisibility(View.VISIBLE);
        String id = "";
        if (null == addressBean) {
            addressMissing = true;
            mReceiptAddressView.setText("请先添加收货地址");
            mReceiptUserInfoView.setVisibility(View.GONE);
        } else {
            addressMissing = false;
            mReceiptUserInfoView.setVisibility(View.VISIBLE);
            id = addressBean.getAddressId();
            mReceiptInfoView.setVisibility(View.VISIBLE);
            // receiptArea always includes the town value, while the displayed line below omits it
            // when the town is the "not selected" placeholder.
            receiptArea = addressBean.getReceiptProvince() + addressBean.getReceiptCity() +
                    addressBean.getReceiptCounty() + addressBean.getReceiptTown();
            receiptAddress = addressBean.getReceiptAddress();
            mReceiptNameView.setText(addressBean.getReceiptName());
            mReceiptPhoneView.setText(addressBean.getReceiptPhone());
            // 未选择乡镇时不显示乡镇
            if ("暂不选择".equals(addressBean.getReceiptTown())) {
                mReceiptAddressView.setText(addressBean.getReceiptProvince() + addressBean.getReceiptCity() +
                        addressBean.getReceiptCounty() + addressBean.getReceiptAddress());
            } else {
                mReceiptAddressView.setText(addressBean.getReceiptProvince() + addressBean.getReceiptCity() +
                        addressBean.getReceiptCounty() + addressBean.getReceiptTown() + addressBean.getReceiptAddress());
            }
        }
        // Copied into an effectively final local so the click lambda can capture it.
        String finalId = id;
        mReceiptInfoContainerView.setOnClickListener(view -> onReceiptInfoClick(finalId, view));
    }

    /**
     * Persists the receipt as one comma-joined string under "address", in the order name, phone,
     * area, address.
     */
    public final void saveReceiptInfo(String receiptName, String receiptPhone) {
        // 地址
        mReceiptNameView.setText(receiptName);
        mReceiptPhoneView.setText(receiptPhone);
        mReceiptAddressView.setText(receiptArea + receiptAddress);
        SPUtils.getInstance().put("address", receiptName + "," + receiptPhone + "," + receiptArea + "," + receiptAddress);
        // 显示
        mReceiptInfoView.setVisibility(View.VISIBLE);
        mReceiptInfoContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Never goes below 1, e.g. 1 stays 1; setText also re-enters the text watcher, so the price
     * refresh runs twice.
     */
    private void onDecreaseClick(View v) {
        int number = getPayNumber();
        if (number > 1) {
            number = number - 1;
        }
        orderParams.payNumber = number;
        mPayGoodsNumEditView.setText(String.valueOf(number));
        refreshPriceView();
    }

    /**
     * With stock 5 and quantity 5 it only shows the limit toast; when stock is 0 or negative,
     * increments are always blocked, unlike typed input, which is uncapped then.
     */
    private void onIncreaseClick(View v) {
        int number = getPayNumber();
        if (number < goodsInfo.stock) {
            number = number + 1;
        } else {
            ToastUtils.showShortToast("已达库存上限 : " + number);
        }
        orderParams.payNumber = number;
        mPayGoodsNumEditView.setText(String.valueOf(number));
        refreshPriceView();
    }

    /**
     * Totals are unit price times quantity, e.g. 19.9 × 3 shows "59.70" and 200 × 3 points shows
     * "600积分"; the credit line is refreshed only for the two options that involve points.
     */
    public final void refreshPriceView() {
        mGoodsNumTextView.setText("共" + orderParams.payNumber + "件");
        if (goodsInfo.isSaleTypeCash()) {
            String price = String.format(Locale.CHINESE, "%.2f", goodsInfo.price * orderParams.payNumber);
            mGoodsPayPriceView.setText(price);
            mPayPriceView.setText(price);
        } else if (goodsInfo.isSaleTypeIntegral()) {
            String price = String.format(Locale.CHINESE, "%.0f", goodsInfo.creditPrice * orderParams.payNumber) + "积分";
            mGoodsPayPriceView.setText(price);
            mPayPriceView.setText(price);
            updateCreditText();
        } else if (goodsInfo.isSaleTypeCashAndIntegral()) {
            String price = String.format(Locale.CHINESE, "%.2f", goodsInfo.price * orderParams.payNumber) + "/ " +
                    String.format(Locale.CHINESE, "%.0f", goodsInfo.creditPrice * orderParams.payNumber) + "积分";
            mGoodsPayPriceView.setText(price);
            mPayPriceView.setText(price);
            updateCreditText();
        }
    }

    /**
     * Checking unchecks the other two and disables this box so it cannot be unchecked directly; it
     * is re-enabled only when another choice unchecks it. Pay types are 1 here, 2 for Alipay and 4
     * for points.
     */
    private void onWechatPayChecked(CompoundButton v, boolean checked) {
        if (checked) {
            mAliPayCheckBoxView.setChecked(false);
            mIntegralPayCheckBoxView.setChecked(false);
            mWechatPayCheckBoxView.setEnabled(false);
            orderParams.payType = 1;
        } else {
            mWechatPayCheckBoxView.setEnabled(true);
        }
    }

    private void onAliPayChecked (CompoundButton v, boolean checked) {
        if (checked) {
            mWechatPayCheckBoxView.setChecked(false);
            mIntegralPayCheckBoxView.setChecked(false);
            mAliPayCheckBoxView.setEnabled(false);
            orderParams.payType = 2;
        } else {
            mAliPayCheckBoxView.setEnabled(true);
        }
    }

    private void onIntegralPayChecked (CompoundButton v, boolean checked) {
        if (checked) {
            mWechatPayCheckBoxView.setChecked(false);
            mAliPayCheckBoxView.setChecked(false);
            mIntegralPayCheckBoxView.setEnabled(false);
            orderParams.payType = 4;
        } else {
            mIntegralPayCheckBoxView.setEnabled(true);
        }
    }

    /**
     * The request code tells onFragmentResult how to handle the reply: 20000 for choosing from
     * saved addresses, 10000 for editing or creating one.
     */
    private void onReceiptInfoClick(String id, View v) {
        if (hasSavedAddress) {
            startFragmentWithPop(MyAddressFragment.newInstanceFromAddress(true), 20000);
        } else {
            startFragmentWithPop(EditAddressFragment.newInstance(id), 10000);
        }
    }

    /**
     * Quantity 0 (cleared field) and a missing address stop here; otherwise this screen is popped,
     * the click is reported with the goods id, and the receipt name and phone are read from the
     * views before orderParams is handed on.
     */
    private void onPayClick(View v) {
        if (v == mPayBtnView) {
            if (orderParams.payNumber == 0) {
                ToastUtils.showShortToast("当前设置购买数量为0,请先设置有效购买数量!");
                return;
            }

            if (addressMissing) {
                ToastUtils.showShortToast("请先添加收货地址");
                return;
            }

            popFragment();
            HashMap<String, Object> map = new HashMap<>();
            map.put("business_no", String.valueOf(goodsId));
            SYDSAgentUtils.INSTANCE.report("Points_Mall_Order_Page_Buy_Click", map);
            orderParams.goodsId = goodsId;
            orderParams.receiptName = mReceiptNameView.getText().toString();
            orderParams.receiptPhone = mReceiptPhoneView.getText().toString();
            orderParams.receiptArea = receiptArea;
            orderParams.receiptAddress = receiptAddress;
            startFragment(IntegralPayLoadingFragment.newInstance(orderParams));
        }
    }
}
