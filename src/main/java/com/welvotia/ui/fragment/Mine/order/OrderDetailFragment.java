/*
 * Shows the details of one order, fetched by the order number passed to newInstance.
 * onLazyInitView reads that number, asks the OrderPresenter for the order, parses the response
 * into orderData and calls bindOrderInfo. bindOrderInfo branches on orderStatus to set the status
 * text, icon and buttons, and for some statuses calls bindReceiptInfo, bindDeliveryInfo and
 * bindPayInfo. It then fills in price, time, order number and cover. Every bind method and click
 * handler reads the shared orderData field, so all of them depend on the load callback having
 * assigned it first. Covers for businessType "2" come back as a bitmap, and loadCoverBitmap sizes
 * the image view to fit.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.base.activity.BaseYoKeyWordActivity;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.CopyUtils;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.PayLoadingFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.PayTypePOP;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.MobclickAgentUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 订单详情
 */
public class OrderDetailFragment extends MVPBaseFragment<OrderPresenter> {
    /**
     * The view fields below are injected by ButterKnife in onCreateView and released in
     * onDestroyView, so they are only usable while the view exists.
     */
    @BindView(R.id.v_empty)
    public View vEmpty;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title1)
    public TextView tvTitle1;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_status2)
    public TextView tvStatus2;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.rly_express_no)
    public RelativeLayout rlyExpressNo;
    @BindView(R.id.rly_pay_time)
    public RelativeLayout rlyPayTime;
    @BindView(R.id.tv_express_no)
    public TextView expressNo;
    @BindView(R.id.rly_pay_type)
    public RelativeLayout rlyPayType;
    @BindView(R.id.tvPayType)
    public TextView tvPayType;
    @BindView(R.id.tv_pay_time_tip)
    public TextView tvPayTimeTip;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_order_no)
    public TextView orderNo;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.rly_third_party_channel_type)
    public RelativeLayout rlyThirdPartyChannelType;
    @BindView(R.id.tv_third_party_channel_type)
    public TextView tvThirdPartyChannelType;
    /**
     * Container for the pay, cancel and re-order buttons. Only the status "2" and "3" branches of
     * bindOrderInfo make it visible.
     */
    @BindView(R.id.rly_btn)
    public RelativeLayout btnRly;

    @BindView(R.id.btnConfirmOrderDetail)
    public AppCompatButton btnConfirmOrder;
    @BindView(R.id.btnPay)
    public AppCompatButton btnPay;
    @BindView(R.id.btnCancel)
    public AppCompatButton btnCancel;
    @BindView(R.id.btnStudy)
    public View btnStudy;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Handle returned by ButterKnife.bind. onDestroyView unbinds it, which clears the injected
     * view fields.
     */
    public Unbinder unbinder;

    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;

    /**
     * Parsed order response. It stays null until the loadOrder callback runs. bindOrderInfo, the
     * bind helpers and every click handler read it. Its getString and getInt calls throw
     * JSONException when a key is missing.
     */
    public JSONObject orderData;
    // 支付方式弹窗
    public PayTypePOP payTypePop;
    /** 收货信息容器 */
    @BindView(R.id.rly_receipt)
    public View mReceiptInfoContainerView;
    /** 收货信息 */
    @BindView(R.id.tv_receipt)
    public TextView mReceiptInfoView;
    /** 物流信息容器 */
    @BindView(R.id.rly_express)
    public View mExpressInfoContainerView;
    /** 课程详情视图 */
    @BindView(R.id.rly_course_detail)
    public View mCourseDetailInfoView;
    /** 联系客服容器 */
    @BindView(R.id.rly_contact_service)
    public View mContactServiceView;

    /**
     * Stores the order number under "order_no". onLazyInitView silently loads nothing if that
     * argument is absent or empty.
     */
    public static OrderDetailFragment newInstance(String order_no) {
        Bundle bundle = new Bundle();
        bundle.putString("order_no", order_no);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the injected views. loadCoverBitmap checks ivImage against
        // null for that reason, since a bitmap can arrive after this point.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The toolbar is set up before the argument checks, so the title and back icon appear even
        // when no order is loaded.
        ToolBarUtils.setupFragmentToolbar(this,toolbar,"订单详情",R.mipmap.back);
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.containsKey("order_no")){
            return;
        }
        // The default plus the isEmpty check treat a missing value, a null value and an empty
        // string the same way.
        String order_no = arguments.getString("order_no","");
        if (TextUtils.isEmpty(order_no)){
            return;
        }
        // This catch covers only what is thrown while loadOrder itself runs. Exceptions from
        // parsing or binding inside accept surface wherever the presenter invokes the callback.
        try {
            presenter.loadOrder(order_no, new Consumer<String>() {
                @Override
                public void accept(String response) throws Exception {
                    // orderData must be assigned before bindOrderInfo, which reads nothing else.
                    orderData = JsonUtils.parseObject(response);
                    bindOrderInfo();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied each time the fragment becomes visible again, not only on first display.
        setStatusBarStyle(false);
    }


    /**
     * Fills the whole screen from orderData. Any missing required key (orderStatus, price,
     * createTime, orderNo, coverUrl, businessType, businessName) throws JSONException, leaving the
     * views already set before that point and the rest unchanged.
     */
    public final void bindOrderInfo() throws JSONException {
        // Both texts stay null when orderStatus is outside "1" to "5", and TextView shows null as
        // empty text.
        String statusText = null;
        String textStatus2 = null;

        // order_icon3 is the default status icon, replaced in the "2" and "3" branches. Those
        // replacement icons are also bounded with this drawable's minimum width and height.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.order_icon3);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStatus.setCompoundDrawables(drawable, null, null, null);

        // The channel row is shown only when the order names a channel and the cached app config
        // holds a thirdPartyChannel entry whose key matches it. Otherwise the row keeps its layout
        // visibility. getJSONArray throws if the cached config lacks that array.
        if (orderData.has("thirdPartyChannel") && !TextUtils.isEmpty(orderData.getString("thirdPartyChannel"))) {
            String configString = SPUtils.getInstance().getString(Config.appConfigKey);
            if (!TextUtils.isEmpty(configString)){
                JSONObject result = new JSONObject(configString);
                JSONArray channelArray = result.getJSONArray("thirdPartyChannel");
                JSONObject item = JsonUtils.findObjectByField(channelArray,"key",orderData.getString("thirdPartyChannel"));
                if (item != null){
                    tvThirdPartyChannelType.setText(String.valueOf(item.getString("value")));
                    rlyThirdPartyChannelType.setVisibility(View.VISIBLE);
                }
            }
        }

        // Both listeners are reassigned on every bind. The handlers read orderData when clicked,
        // not when they are set.
        mCourseDetailInfoView.setOnClickListener((view) -> onCourseDetailClick(view));
        btnStudy.setOnClickListener(view -> onStudyClick(view));

        // orderStatus mapping: "1" completed, "2" awaiting payment, "3" closed, "4" and "5" both
        // refunded. Only the completed and refunded cases show payment info.
        if (TextUtils.equals(orderData.getString("orderStatus"), "1")) {
            statusText = "已完成";
            textStatus2 = "订单已完成";
            bindReceiptInfo();
            bindDeliveryInfo();
            bindPayInfo();

        } else if (TextUtils.equals(orderData.getString("orderStatus"), "2")) {
            statusText = "待支付";
            String countDown = "";
            // countDown holds seconds, multiplied by 1000L so the millisecond value is a long.
            // Subtracting the raw zone offset makes the local-time formatter print a duration. For
            // example, 5400 seconds gives "01小时30分关闭订单". HH wraps at 24 hours, so 90000 seconds
            // prints "01小时00分".
            if (TextUtils.isEmpty(orderData.optString("countDown"))) {
                countDown = "";
            } else {
                // 剩余秒数按时长格式化，需抵消时区偏移
                countDown = TimeUtils.millis2String((orderData.getInt("countDown") * 1000L) - TimeZone.getDefault().getRawOffset(), new SimpleDateFormat("HH小时mm分")) + "关闭订单";
            }
            // Only a single leading zero is dropped, and only then is "剩余" prefixed. "01小时30分关闭订单"
            // becomes "剩余1小时30分关闭订单", while "10小时05分关闭订单" is left unchanged.
            if (countDown.startsWith("0")) {
                countDown = "剩余" + countDown.substring(1);
            }

            textStatus2 = countDown;

            // order_icon6 is drawn at the size of the default icon, because the bounds come from
            // drawable, not drawable1.
            Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.order_icon6);
            drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvStatus.setCompoundDrawables(drawable1, null, null, null);

            // Only the row is shown here. The pay and cancel buttons keep whatever visibility the
            // layout gives them.
            btnRly.setVisibility(View.VISIBLE);
            // A single listener dispatches on the clicked view's id. It is attached to the cancel
            // and pay buttons below.
            View.OnClickListener orderDetailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (v.getId() == R.id.llyContent) {
                            // The activity must be a MainActivity or the cast throws. Navigation
                            // runs through its RootFragment, and course details open with request
                            // code 2.
                            BaseYoKeyWordActivity activity = (MainActivity) getActivity();
                            if (TextUtils.equals(orderData.getString("businessType"), "1")) {
                                activity.findFragment(RootFragment.class).startFragmentForResult(DetailFragment.newInstanceWithDefaultSource(orderData.getString("businessNo")), 2);
                            } else {
                                activity.findFragment(RootFragment.class).startFragment(OpenVIPFragment.newInstance("订单列表"));
                            }
                        } else if (v.getId() == R.id.btnPay) {
                            // The payment popup is built once and reused on later clicks. Its
                            // confirm handler reads orderData when it fires, so it always uses the
                            // current order.
                            if (payTypePop == null) {
                                payTypePop = new PayTypePOP(getContext());
                                payTypePop.setPopBtnListener(new OnPopBtnListener<String>() {
                                    @Override
                                    public void onConfirm(String orderType) {
                                        try {
                                            // The analytics event labels businessType "1" as "伴读"
                                            // and anything else as "会员", with "订单详情" as the source
                                            // screen.
                                            MobclickAgentUtils.onEventObjectOrderPay(getContext(), TextUtils.equals(orderData.getString("businessType"), "1") ? "伴读" : "会员", orderData.getString("businessNo"), "订单详情", tvTitle.getText().toString());
                                            // The business name is stored under
                                            // "openPaySuccessful_Name" before navigating to
                                            // PayLoadingFragment. It gets the business number,
                                            // price, type, order number and the pay type chosen in
                                            // the popup.
                                            SPUtils.getInstance().put("openPaySuccessful_Name",orderData.getString("businessName"));
                                            _mActivity.findFragment(RootFragment.class).startFragment(PayLoadingFragment.newInstanceWithOrder(orderData.getString("businessNo"), orderData.getString("price"), orderData.getString("businessType"), orderData.getString("orderNo"), orderType));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                });
                            }
                            // The order's own payType is preselected every time the popup is
                            // opened.
                            payTypePop.selectPayType(orderData.getString("payType"));
                            if (!payTypePop.o()) {
                                payTypePop.A0();
                            }
                        } else if (v.getId() == R.id.btnConfirmOrderDetail) {
                            startFragment(ConfirmFragment.newInstance(orderData.getString("businessNo")));
                        } else if (v.getId() == R.id.btnCancel) {
                            // The button labels are swapped on purpose: the confirm text means
                            // "think again" and does nothing. The cancel text "确定取消" is the one
                            // that closes the order, in cancel() below.
                            TipPOP tipPOP = new TipPOP(_mActivity);
                            tipPOP.setTitleText("取消购买");
                            tipPOP.setMessageText("确定取消购买？");
                            tipPOP.setConfirmText("再考虑一下～");
                            tipPOP.setCancelText("确定取消");
                            tipPOP.setListener(new OnPopBtnListener() {
                                @Override
                                public void onConfirm(Object o) {

                                }

                                @Override
                                public void cancel() {
                                    try {
                                        // When the response code equals Config.okCode, it posts
                                        // "CancelOrderSuccessful_key" with true on RxBus, shows a
                                        // toast and pops this fragment. Any other code shows the
                                        // server's message and keeps the screen open.
                                        presenter.closeOrder(orderData.getString("orderNo"), response -> {
                                            JSONObject jsonObject = new JSONObject((String) response);
                                            if (jsonObject.getInt(Config.codeKey) == Config.okCode) {
                                                RxBus.getBus().post("CancelOrderSuccessful_key", true);
                                                ToastUtils.showShortToast("取消成功");
                                                popFragment();
                                            } else {
                                                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            tipPOP.A0();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Only btnCancel and btnPay get this listener, through RxViewUtils rather than
            // setOnClickListener.
            RxViewUtils.bindThrottledClick(orderDetailClickListener, btnCancel, btnPay);
        } else if (TextUtils.equals(orderData.getString("orderStatus"), "3")) {
            // A closed order shows receipt and delivery info but no payment info, since
            // bindPayInfo is not called.
            statusText = "已关闭";
            textStatus2 = "订单已关闭, 请重新下单。";
            bindReceiptInfo();
            bindDeliveryInfo();

            Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.order_icon5);
            drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvStatus.setCompoundDrawables(drawable1, null, null, null);

            // For a closed order the only action is the re-order button. Pay and cancel are
            // hidden.
            btnRly.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnConfirmOrder.setVisibility(View.VISIBLE);
            btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A membership order (businessType "2") first loads the member detail and
                        // passes its JSON on. Inside that callback the ternary always yields
                        // data.toString(). Other types pass null for "1", or an empty JSON object
                        // string "{}".
                        if (TextUtils.equals(orderData.getString("businessType"), "2")) {
                            presenter.loadMemberDetail(orderData.getString("businessNo"), new Consumer<String>() {
                                @Override
                                public void accept(String response) throws Exception {
                                    JSONObject data = JsonUtils.parseObject(response);
                                    // If the member-detail response fails to parse, nothing
                                    // happens and no screen opens.
                                    if (data != null) {
                                        startFragment(ConfirmFragment.newInstanceVip(orderData.getString("businessNo"), orderData.getString("businessType"), TextUtils.equals(orderData.getString("businessType"), "1") ? null : data.toString()));
                                    }
                                }
                            });
                        } else {
                            startFragment(ConfirmFragment.newInstanceVip(orderData.getString("businessNo"), orderData.getString("businessType"), TextUtils.equals(orderData.getString("businessType"), "1") ? null : new JSONObject().toString()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (TextUtils.equals(orderData.getString("orderStatus"), "4")
                || TextUtils.equals(orderData.getString("orderStatus"), "5")) {
            // Statuses "4" and "5" are displayed identically.
            statusText = "已退款";
            textStatus2 = "订单已退款";
            bindReceiptInfo();
            bindDeliveryInfo();
            bindPayInfo();

        }


        tvStatus.setText(statusText);
        tvStatus2.setText(textStatus2);
        // Formatted with the default locale to two decimals, so 9.9 shows as "9.90", and some
        // locales use a comma separator. The same price fills both fields.
        tvPrice.setText(String.format("%.2f", orderData.getDouble("price")));
        tvTotalPrice.setText(String.format("%.2f", orderData.getDouble("price")));
        tvTime.setText(orderData.getString("createTime"));
        orderNo.setText(orderData.getString("orderNo"));

        String coverUrl = orderData.getString("coverUrl");

        // Membership orders split the name into two lines after the fifth character, so "ABCDEFG"
        // becomes "ABCDE\nFG". A name of exactly five characters ends with an empty second line.
        if (TextUtils.equals(orderData.getString("businessType"), "2")) {
            String businessName = orderData.getString("businessName");
            if (businessName.length() > 4) {
                businessName = businessName.substring(0, 5) + "\n" + businessName.substring(5, businessName.length());
            }
            tvTitle1.setText(businessName);
            // The cover arrives as a bitmap so loadCoverBitmap can size the view from its aspect
            // ratio.
            GlideUtils.INSTANCE.loadBitmap(coverUrl, (resource, transition) -> onCoverBitmapReady(resource, transition));
            tvTitle2.setText(orderData.getString("subtitle"));
        } else {
            // Other orders get a fixed 82 by 100 dp cover with 4 dp rounded corners and no top
            // margin, plus a presenter line built from masterTeacherName.
            RoundedCornersTransform mTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
            mTransform.setRoundedCorners(true, true, true, true);
            RequestOptions options1 = new RequestOptions().placeholder(R.drawable.course_cover_one).dontAnimate().transform(mTransform);
            GlideUtils.INSTANCE.displayUrlWithOptions(coverUrl, ivImage, options1);

            // This cast requires ivImage's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
            params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_0);
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_82);
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_100);
            tvTitle2.setText("主讲人: " + orderData.getString("masterTeacherName"));
            ivImage.setLayoutParams(params);
        }
        tvTitle.setText(orderData.getString("businessName"));
    }

    /** 绑定支付信息 */
    public final void bindPayInfo() throws JSONException {
        // The whole payment section stays hidden when payTime is empty, and getString throws if
        // the key is absent.
        if (!TextUtils.isEmpty(orderData.getString("payTime"))) {
            rlyPayTime.setVisibility(View.VISIBLE);
            rlyPayType.setVisibility(View.VISIBLE);

            // With cached config, the label comes from the orderPayType entry matching payType.
            // The tip reads "支付时间" for keys "1" to "3" and "领取时间" for any other key. A key with no
            // entry leaves the type text unchanged.
            String configString = SPUtils.getInstance().getString(Config.appConfigKey);
            if (!TextUtils.isEmpty(configString)){
                JSONObject result = new JSONObject(configString);
                JSONArray orderPayTypeArray = result.getJSONArray("orderPayType");
                String key = orderData.getString("payType");
                JSONObject item = JsonUtils.findObjectByField(orderPayTypeArray,"key",key);
                if (item != null){
                    tvPayType.setText(String.valueOf(item.getString("value")));
                }
                if ("1".equals(key) || "2".equals(key) || "3".equals(key)){
                    tvPayTimeTip.setText("支付时间");
                }else {
                    tvPayTimeTip.setText("领取时间");
                }
            }else {
                // Without cached config, a fixed mapping is used. Any key other than "0" to "3"
                // leaves the type text unchanged and shows "领取时间".
                tvPayTimeTip.setText("支付时间");
                if (TextUtils.equals(orderData.getString("payType"), "1")) {//微信支付
                    tvPayType.setText("微信支付");
                } else if (TextUtils.equals(orderData.getString("payType"), "3")) {//余额支付
                    tvPayType.setText("余额支付");
                } else if (TextUtils.equals(orderData.getString("payType"), "0")) {//免费
                    tvPayTimeTip.setText("领取时间");
                    tvPayType.setText("免费");
                } else if (TextUtils.equals(orderData.getString("payType"), "2")) {//支付宝支付
                    tvPayType.setText("支付宝支付");
                } else {
                    tvPayTimeTip.setText("领取时间");
                }
            }


            tvPayTime.setText(orderData.getString("payTime"));
        }
    }

    /** 绑定收货信息 */
    public final void bindReceiptInfo() throws JSONException {
        // Shown only when receiptAddress is non-empty. The text joins name, phone and area with
        // Chinese commas, then a space and the address.
        String receiptAddress = orderData.getString("receiptAddress");

        if (!TextUtils.isEmpty(receiptAddress)) {
            String receiptName = orderData.getString("receiptName");
            String receiptPhone = orderData.getString("receiptPhone");
            String receiptArea = orderData.getString("receiptArea");
            mReceiptInfoView.setText(receiptName + "，" + receiptPhone + "，" + receiptArea + " " + receiptAddress);
            mReceiptInfoContainerView.setVisibility(View.VISIBLE);
        }
    }

    /** 绑定发货状态信息 */
    public final void bindDeliveryInfo() throws JSONException {
        // Nothing is shown when deliveryStatus is absent or outside 1 to 3. getInt throws if the
        // value is not numeric.
        if (orderData.has("deliveryStatus")) {
            int deliveryStatus = orderData.getInt("deliveryStatus");

            if (deliveryStatus == 1 || deliveryStatus == 2 || deliveryStatus == 3) {
                String deliveryStatusShow;

                if (deliveryStatus == 1) {
                    deliveryStatusShow = "未发货";
                } else if (deliveryStatus == 2) {
                    deliveryStatusShow = "已发货";
                } else {
                    // Only status 3 reveals the contact-service row and gives it a click handler.
                    deliveryStatusShow = "暂不可发货，请联系客服";

                    mContactServiceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IWXAPIUtils.openCustomerService(getContext(), "");
                        }
                    });
                    mContactServiceView.setVisibility(View.VISIBLE);
                }

                // getString throws if expressNo is missing, even when there is no tracking number.
                String express = orderData.getString("expressNo");

                // With no tracking number only the status text shows and copying is hidden.
                // Otherwise the number is appended, as in "已发货 ( 12345 )", and the copy button
                // keeps its layout visibility.
                if (TextUtils.isEmpty(express)) {
                    expressNo.setText(deliveryStatusShow);
                    tvCopy.setVisibility(View.GONE);
                } else {
                    expressNo.setText(deliveryStatusShow + " ( " + express + " )");
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured express string is copied, not the combined text shown
                            // in the view.
                            CopyUtils.copyToClipboard(getContext(), express);
                            ToastUtils.showShortToast("复制成功");
                        }
                    });
                }

                mExpressInfoContainerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shares its navigation with onStudyClick. businessType "1" opens DetailFragment with request
     * code 2, and any other type opens OpenVIPFragment tagged "订单列表". The activity cast requires a
     * MainActivity.
     */
    private void onCourseDetailClick(View view) {
        try {
            BaseYoKeyWordActivity activity = (MainActivity) getActivity();
            if ("1".equals(orderData.getString("businessType"))) {
                activity.findFragment(RootFragment.class).startFragmentForResult(DetailFragment.newInstanceWithDefaultSource(orderData.getString("businessNo")), 2);
            } else {
                activity.findFragment(RootFragment.class).startFragment(OpenVIPFragment.newInstance("订单列表"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onStudyClick(View view) {
        try {
            BaseYoKeyWordActivity activity = (MainActivity) getActivity();
            if ("1".equals(orderData.getString("businessType"))) {
                activity.findFragment(RootFragment.class).startFragmentForResult(DetailFragment.newInstanceWithDefaultSource(orderData.getString("businessNo")), 2);
            } else {
                activity.findFragment(RootFragment.class).startFragment(OpenVIPFragment.newInstance("订单列表"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns kotlin Unit so it can serve as the Kotlin bitmap callback passed to GlideUtils. The
     * value is always null.
     */
    public Unit onCoverBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
        return loadCoverBitmap(resource, transition);
    }

    private Unit loadCoverBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap can arrive after onDestroyView has unbound the views, and in that case it is
        // ignored.
        if (ivImage == null) {
            return null;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        int intrinsicWidth = resource.getWidth();
        int intrinsicHeight = resource.getHeight();
        // getDimensionPixelSize already returns pixels, so the cap is density-scaled once.
        int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
        //根据ImageView的高度计算宽度：
        int widthHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_49);
        // The width keeps the bitmap's aspect ratio at the 49 dp height, capped at 300 dp. At
        // density 2 a 400x200 bitmap gives 98 / 200 * 400 = 196 px, well under the 600 px cap. A
        // zero-height bitmap makes the float infinite, which casts to Integer.MAX_VALUE, so the
        // cap applies.
        int w = (int) (widthHeight / (float) intrinsicHeight * intrinsicWidth);
        if (w <= maxWidth) {
            //不超过最大宽度时使用计算出的宽度
            params.width = w;
        } else {
            //超过最大宽度时使用最大宽度
            params.width = maxWidth;
        }
        // Height and top margin are set together with the width so the image view ends up exactly
        // the computed size.
        params.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_49);
        params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
        ivImage.setLayoutParams(params);
        RoundedCornersTransform mTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
        mTransform.setRoundedCorners(true, true, true, true);
        RequestOptions options1 = new RequestOptions().placeholder(R.drawable.course_cover_one).dontAnimate().transform(mTransform);
        // The already-decoded bitmap is displayed again with rounded corners, instead of loading
        // the URL a second time.
        GlideUtils.INSTANCE.displayBitmapWithOptions(resource, ivImage, options1);
        return null;
    }
}
