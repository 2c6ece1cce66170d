/*
 * Drives an order confirmation screen for a single course, a course compilation, a VIP membership
 * or a special festival course, chosen by the arguments the static factories put in the bundle.
 * onLazyInitView reads those arguments, asks the presenter for coupons, wires the buttons, and
 * then either requests course pay info or fills the VIP card from the vipJson argument. Course
 * data handled in onDataResult sets totalPrice, and any course flagged whetherKind triggers a
 * default-address lookup whose result drives addressMissing and hasAddress. Coupon and address
 * pickers report back through onFragmentResult, and confirm hands the shown price, pay type,
 * coupon and receipt fields to PayLoadingFragment.
 */
package com.welvotia.ui.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.OnPopDialogLinsener;
import com.dy.common.view.popup.Tip1Popup;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.ConfirmCourseAdapter;
import com.welvotia.bean.ConfirmCourseBean;
import com.welvotia.bean.MyAddressBean;
import com.welvotia.ui.fragment.Mine.EditAddressFragment;
import com.welvotia.ui.fragment.Mine.MyAddressFragment;
import com.welvotia.ui.fragment.Mine.coupon.CouponTypeEnum;
import com.welvotia.ui.fragment.Mine.coupon.SelectCouponFragment;
import com.welvotia.util.GlideUtils;
import com.google.gson.Gson;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmFragment extends MVPBaseFragment<MainPresenter> {

    /**
     * Set by showReceiptAddress(null), cleared by an address shown or picked from the address
     * list; while true, confirm shows a toast instead of paying.
     */
    public boolean addressMissing = false;
    /**
     * Region part of the receipt address. From a loaded address it is province, city, county and
     * town joined with no separator; from the address list it is the receipt_area extra. It is
     * sent to PayLoadingFragment on confirm.
     */
    public String receiptArea = "";
    public String receiptAddress = "";
    /**
     * Starts as the businessNo argument. onDataResult replaces it with the first course's number
     * when not in compilation mode, and bindVipInfo replaces it with memberNo, so confirm sends
     * whichever ran last.
     */
    public String courseNo;
    /**
     * Pricing type of the single course, as text: "0" free, "1" or "2" paid. Any other value
     * leaves the price text untouched.
     */
    public String pricingType;
    public String price;
    //支付类型：1 微信 2 支付宝
    public String payType = "1";
    /**
     * Coupon sent with the order. It stays empty until onCouponsLoaded takes a usable first coupon
     * or the coupon picker returns one.
     */
    public String couponNo = "";
    /**
     * Undiscounted price: the single course's price, the sum over a compilation, or the VIP price.
     * While it is zero, updatePriceDisplay applies no discount.
     */
    public double totalPrice = 0d;
    /**
     * Kept apart from totalPrice so that choosing another coupon recomputes from the full price
     * instead of stacking discounts.
     */
    public double couponPrice = 0d;
    /**
     * Defaults to "1" (course) when the argument is absent. It picks the wording of the delisted
     * notice and is sent with VIP orders.
     */
    public String businessType = "1";
    /**
     * True only for compilations, set from the isJoint argument. It switches onDataResult from
     * first-course pricing to summing all courses.
     */
    public boolean isJoint = false;
    public String courseJointNos;
    /**
     * Read from the buyGoods argument only when that key is present, otherwise false; passed
     * through to PayLoadingFragment.
     */
    public boolean buyGoods;
    /**
     * Null unless the returnCourseNo argument exists; passed through to PayLoadingFragment.
     */
    public String returnCourseNo;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    //课程标题信息
    @BindView(R.id.llyCoures)
    public LinearLayout llyCoures;
    @BindView(R.id.mReceiptGuideItem)
    public View mReceiptGuideView;
    @BindView(R.id.mReceiptNameView)
    public TextView mReceiptNameView;
    @BindView(R.id.mReceiptPhoneView)
    public TextView mReceiptPhoneView;
    @BindView(R.id.mReceiptAddressView)
    public TextView mReceiptAddressView;
    //支付相关信息
    @BindView(R.id.llPay)
    public View llPay;
    /**
     * The pay-method checkboxes are kept mutually exclusive by the listeners set in
     * onLazyInitView.
     */
    @BindView(R.id.cbAlipay)
    public AppCompatCheckBox cbAlipay;
    @BindView(R.id.cbWechat)
    public AppCompatCheckBox cbWechat;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.rvCourseInfo)
    public RecyclerView rvCourseInfo;
    /*添加收货单控件*/
    @BindView(R.id.mReceiptInfoItem)
    public View mReceiptInfoView;

    /**
     * Wraps the receipt guide and the receipt info views; showReceiptAddress makes it visible and
     * sets its click target.
     */
    @BindView(R.id.mReceiptInfoContainer)
    public View mReceiptInfoContainerView;
    /*底部确认部分*/
    @BindView(R.id.rlyBotton)
    public RelativeLayout rlyBotton;
    @BindView(R.id.btnConfirm)
    public Button btnConfirm;

    @BindView(R.id.rlCoupon)
    public RelativeLayout rlCoupon;//优惠券信息
    @BindView(R.id.tv_coupon_order_tip)
    public TextView tvCouponOrderTip;
    @BindView(R.id.tv_coupon_order_price)
    public TextView tvCouponOrderPrice;
    @BindView(R.id.btnConfirmVip)
    public Button btnConfirmVip;

    /**
     * Once course data arrives, onDataResult shows rlyBotton1 and rlyBotton and hides rlyBotton2.
     */
    @BindView(R.id.rlyBotton1)
    public RelativeLayout rlyBotton1;
    @BindView(R.id.btnConfirmVip1)
    public Button btnConfirmVip1;

    @BindView(R.id.rlyBotton2)
    public RelativeLayout rlyBotton2;

    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.rlyVip)
    public RelativeLayout rlyVip;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_vipprice)
    public TextView tvVipPrice;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_line_price)
    public TextView tvLinePrice;
    @BindView(R.id.tvDes1)
    public TextView tvDes;
    @BindView(R.id.iv_symbol)
    public ImageView ivSymbol;
    @BindView(R.id.tvCountDownTime)
    public TextView tvCountDownTime;
    @BindView(R.id.iv_image_b)
    public ImageView ivImageVipBG;
    @BindView(R.id.iv_wechat_pay_select)
    public ImageView ivWechat;


    /**
     * Receives the user's nickname in onLazyInitView.
     */
    @BindView(R.id.sdvAvatar)
    public TextView tvName1;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    @BindView(R.id.iv_dec_festival)
    public ImageView ivDecFestival;

    /**
     * Android needs an empty public constructor to recreate the fragment; arguments come only from
     * the factories below.
     */
    public ConfirmFragment() {
    }

    /**
     * 普通课程
     */
    public static ConfirmFragment newInstance(String courseNo) {
        // Single-course mode sets only businessNo, so isJoint reads false, businessType falls back
        // to "1" and the course list is requested.
        Bundle args = new Bundle();
        args.putString("businessNo", courseNo);
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 合辑
     */
    public static ConfirmFragment newInstanceJoint(String compilationNo, String courseJointNos) {
        // In compilation mode, isJoint makes onDataResult sum all returned prices, and
        // courseJointNos is sent both with the pay-info request and with the order.
        Bundle args = new Bundle();
        args.putString("businessNo", compilationNo);
        args.putString("courseJointNos", courseJointNos);
        args.putBoolean("isJoint", true);
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * VIP购买
     * businessType 业务类型，1 为课程
     */
    public static ConfirmFragment newInstanceVip(String businessNo, String businessType, String vipJson) {
        // A non-empty vipJson switches onLazyInitView to bindVipInfo instead of loading course
        // info, and confirm then sends this businessType rather than "1".
        Bundle args = new Bundle();
        args.putString("businessNo", businessNo);
        args.putString("businessType", businessType);
        args.putString("vipJson", vipJson);
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 特殊课程，支付逻辑和普通课程一样
     */
    public static ConfirmFragment newInstanceDecFestival(String courseNo) {
        // Loads like a single course, but onLazyInitView then shows the festival decoration and
        // hides the course and VIP sections.
        Bundle args = new Bundle();
        args.putString("businessNo", courseNo);
        args.putBoolean("isDecFestival", true);
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDataResult(String result) {
        super.onDataResult(result);

        // Any parse failure is caught at the end, leaving the screen as it was.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Code 7001 or 3002 means the item cannot be bought: a notice worded by businessType
            // appears, and confirming it pops this screen. If "code" is absent, optString gives an
            // empty string and getString then throws, so the catch ends handling with nothing
            // shown.
            if (TextUtils.equals(jsonObject.optString("code"), "7001") || TextUtils.equals(jsonObject.getString("code"), "3002")) {
                Tip1Popup tip1Popup = new Tip1Popup(getContext());
                tip1Popup.setConfirmText("确定");
                if (TextUtils.equals(businessType, "1")) {
                    tip1Popup.setContentText("课程已下架");
                } else {
                    tip1Popup.setContentText("会员已下架");
                }
                tip1Popup.setTitleText("温馨提示");
                tip1Popup.setListener(new OnPopDialogLinsener() {
                    @Override
                    public void onPopConfirmed() {
                        popFragment();
                    }
                });
                tip1Popup.showPopupWindow();
            } else {
                // Otherwise the data array is read as the course list; a missing or empty array
                // changes nothing.
                JSONArray jsonArray = JsonUtils.getDataArray(result);
                if (jsonArray != null && jsonArray.length() > 0) {
                    //加载课程数据
                    rvCourseInfo.setLayoutManager(new LinearLayoutManager(activity));
                    List<ConfirmCourseBean> courseBeans = GsonUtils.fromJsonList(jsonArray.toString(), ConfirmCourseBean.class);
                    ConfirmCourseAdapter confirmCourseAdapter = new ConfirmCourseAdapter(courseBeans);
                    rvCourseInfo.setAdapter(confirmCourseAdapter);

                    rlyBotton1.setVisibility(View.VISIBLE);
                    rlyBotton.setVisibility(View.VISIBLE);
                    rlyBotton2.setVisibility(View.GONE);

                    // Becomes true when a relevant course has whetherKind 1, meaning a receipt
                    // address is needed. It is checked once, after pricing.
                    boolean whetherKind = false;
                    if (!isJoint) {
                        //非合辑
                        ConfirmCourseBean courseBean = courseBeans.get(0);
                        // Only the first bean is used here; its number, pricing type and price
                        // replace the fields.
                        courseNo = courseBean.getCourseNo();
                        pricingType = courseBean.getPricingType() + "";
                        price = courseBean.getPrice() + "";
                        // Paid types show the price with two decimals and reveal the pay section;
                        // type "0" shows the free label and hides it. Example: a price of 19.9
                        // shows "19.90".
                        if (TextUtils.equals(pricingType, "1") || TextUtils.equals(pricingType, "2")) {
                            //购买课程(单课程直接显示)
                            totalPrice = courseBean.getPrice();
                            tvPrice.setText(String.format("%.2f", courseBean.getPrice()));
                            llPay.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(pricingType, "0")) {
                            //免费课程
                            tvPrice.setText("免费");
                            llPay.setVisibility(View.GONE);
                        }
                        if (courseBean.getWhetherKind() == 1) {
                            whetherKind = true;
                        }
                    } else {
                        //合辑
                        totalPrice = 0d;
                        // Prices are summed from zero, so 19.9 and 29.9 give 49.8, shown as
                        // "49.80". whetherKind is tested only until one course needs an address.
                        // The pay section's visibility is not changed in this branch.
                        for (ConfirmCourseBean courseBean : courseBeans) {
                            totalPrice += courseBean.getPrice();
                            if (whetherKind == false) {
                                if (courseBean.getWhetherKind() == 1) {
                                    whetherKind = true;
                                }
                            }
                        }
                        tvPrice.setText(String.format("%.2f", totalPrice));
                    }
                    //是否需要添加地址
                    if (whetherKind) {
                        loadDefaultAddress();
                    }
                    // Called last because the coupon request is sent before the course request and
                    // couponPrice may already be set. Whichever of the two results arrives second
                    // applies the discount.
                    updatePriceDisplay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadDefaultAddress() {
        // The presenter passes the first saved address to onDefaultAddressLoaded.
        presenter.loadFirstAddress(this::onDefaultAddressLoaded);
    }

    public final void loadCourseInfo() {
        // Shows the course section before the request. Festival mode depends on this running
        // first, so onLazyInitView can hide the section afterwards.
        llyCoures.setVisibility(View.VISIBLE);

        // courseJointNos is null outside compilation mode.
        presenter.loadCoursePayInfo(courseNo, courseJointNos);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Fills the VIP card from the vipJson argument: memberNo replaces courseNo, and price sets
     * totalPrice and both price texts. A missing key throws inside the try, so later views stay
     * unset while earlier ones, including the price, are already shown.
     */
    public final void bindVipInfo() {
        try {
            rlyVip.setVisibility(View.VISIBLE);
            String vipJson = getArguments().getString("vipJson");

            JSONObject vipObject = new JSONObject(vipJson);
            courseNo = vipObject.getString("memberNo");
            tvTitle.setText(vipObject.getString("memberName"));
            totalPrice = vipObject.getDouble("price");
            tvPrice.setText(String.format("%.2f", vipObject.getDouble("price")));
            tvVipPrice.setText(String.format("%.2f", vipObject.getDouble("price")));
            // Applies couponPrice if it is already set; onCouponsLoaded calls the same method when
            // the coupon result comes later.
            updatePriceDisplay();
            tvDes.setText(vipObject.getString("subtitle"));
            tvCountDownTime.setText("/" + vipObject.getString("days") + "天");

            // The cover is center-cropped with corners rounded by the dp_8 dimension, and the
            // default cover is used as placeholder and on error.
            GlideUtils.INSTANCE.displayUrlWithOptions(vipObject.getString("coverImg"), ivImageVipBG,
                new RequestOptions().transform(new RoundedCornersTransformation(getContext()
                    .getResources().getDimensionPixelSize(R.dimen.dp_8), 0))
                    .dontAnimate()
                    .error(R.drawable.course_cover_one)
                    .placeholder(R.drawable.course_cover_one)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 接收选中的收货地址,接收优惠券
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. Each request code matches the screen started for
        // it: 10000 the address editor, 10010 the coupon list, 20000 the address list.
        if (requestCode == 10000 && resultCode == -1) {
            //地址发生变化

            //刷新收货地址
            loadDefaultAddress();
        } else if (requestCode == 10010 && resultCode == -1) {
            //显示优惠券信息
            couponPrice = data.getDouble("couponPrice");
            // couponPrice is shown as a raw double, so 10.0 gives "-¥10.0". updatePriceDisplay
            // recomputes from totalPrice, so the previous coupon is replaced rather than added.
            couponNo = data.getString("couponId");
            tvCouponOrderPrice.setText("-¥" + couponPrice);
            updatePriceDisplay();
        } else if (requestCode == 20000 && resultCode == -1) {
            // An address picked from the list clears addressMissing, which lets confirm go ahead.
            // The extras are stored in the fields before saveReceiptInfo, which reads them.
            addressMissing = false;

            //显示收货地址
            receiptArea = data.getString("receipt_area");
            receiptAddress = data.getString("receipt_address");
            saveReceiptInfo(data.getString("receipt_name"), data.getString("receipt_phone"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_confirm_main, container, false);
        // Binds the @BindView fields; they stay valid until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);

        rlyBotton.setVisibility(View.VISIBLE);

        // Returns the view wrapped by attachToSwipeBack rather than the inflated root.
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the old views.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Arguments are read before any request is sent, because courseNo, businessType and
        // isJoint feed the coupon and course requests.
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "确认订单", R.mipmap.back);

        courseNo = getArguments().getString("businessNo");
        businessType = getArguments().getString("businessType");
        isJoint = getArguments().getBoolean("isJoint");
        courseJointNos = getArguments().getString("courseJointNos");
        // Every factory except the VIP one leaves businessType unset, so it falls back to course.
        if (businessType == null) {
            businessType = "1";
        }
        if (getArguments() != null && getArguments().containsKey("buyGoods")) {
            buyGoods = getArguments().getBoolean("buyGoods");
        }

        if (getArguments() != null && getArguments().containsKey("returnCourseNo")) {
            returnCourseNo = getArguments().getString("returnCourseNo");
        }
        //查询优惠券信息
        presenter.loadCoupons(CouponTypeEnum.toTypeCode("valid"), courseNo, businessType, null, false, this::onCouponsLoaded);

        // One throttled listener serves both the confirm button and the coupon row, telling them
        // apart by identity.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btnConfirm) {
                    // While addressMissing is true, tapping confirm only shows a toast. The flag
                    // starts false, so courses that need no address go straight to payment.
                    if (addressMissing) {
                        ToastUtils.showShortToast("请先添加收货地址");
                    } else {
                        // This screen is popped first, then PayLoadingFragment is started with
                        // values read from fields and views at click time.
                        popFragment();
                        if (TextUtils.isEmpty(getArguments().getString("vipJson"))) {
                            // The price sent is the shown text, already discounted, with the free
                            // label turned into "0". Course orders send business type "1".
                            startFragment(PayLoadingFragment.newInstanceWithReceipt(getCourseNo(ConfirmFragment.this),
                                    TextUtils.equals("免费", tvPrice.getText().toString()) ? "0" : tvPrice.getText().toString(),
                                    "1",
                                    getPayType(ConfirmFragment.this),
                                    getCouponNo(ConfirmFragment.this),
                                    mReceiptNameView.getText().toString(), mReceiptPhoneView.getText().toString(),
                                    getReceiptArea(ConfirmFragment.this),
                                    getReceiptAddress(ConfirmFragment.this), isBuyGoods(ConfirmFragment.this), getReturnCourseNo(ConfirmFragment.this), getCourseJointNos(ConfirmFragment.this)));
                        } else {
                            // VIP orders send the stored businessType instead.
                            startFragment(PayLoadingFragment.newInstanceWithReceipt(getCourseNo(ConfirmFragment.this),
                                    TextUtils.equals("免费", tvPrice.getText().toString()) ? "0" : tvPrice.getText().toString(),
                                    getBusinessType(ConfirmFragment.this),
                                    getPayType(ConfirmFragment.this),
                                    getCouponNo(ConfirmFragment.this),
                                    mReceiptNameView.getText().toString(), mReceiptPhoneView.getText().toString(),
                                    getReceiptArea(ConfirmFragment.this),
                                    getReceiptAddress(ConfirmFragment.this), isBuyGoods(ConfirmFragment.this), getReturnCourseNo(ConfirmFragment.this), getCourseJointNos(ConfirmFragment.this)));
                        }
                    }
                } else if (v == rlCoupon) {
                    //选择优惠券
                    startFragmentWithPop(SelectCouponFragment.newInstance(getCourseNo(ConfirmFragment.this), getCouponNo(ConfirmFragment.this), getBusinessType(ConfirmFragment.this)), 10010);
                }
            }
        }, btnConfirm, rlCoupon);

        // With no vipJson this is a course order.
        if (TextUtils.isEmpty(getArguments().getString("vipJson"))) {
            loadCourseInfo();
        } else {
            bindVipInfo();
        }
        boolean isDecFestival = getArguments().getBoolean("isDecFestival");

        // Runs after loadCourseInfo, which made llyCoures visible, so hiding it here wins.
        if (isDecFestival) {
            ivDecFestival.setVisibility(View.VISIBLE);
            //特殊课程
            llyCoures.setVisibility(View.GONE);
            rlyVip.setVisibility(View.GONE);
        }

        //监听
        cbWechat.setOnCheckedChangeListener((compoundButton, b) -> {
            // Checking WeChat unchecks and re-enables Alipay, then disables WeChat itself so the
            // checked box cannot be unchecked by tapping; payType becomes "1". Unchecked events
            // are ignored.
            if (b) {
                //微信
                if (cbAlipay.isChecked()) {
                    cbAlipay.setChecked(false);
                    cbAlipay.setEnabled(true);
                }
                cbWechat.setEnabled(false);
                payType = "1";
            }
        });

        // Mirror of the WeChat listener, setting payType to "2".
        cbAlipay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                //支付宝
                if (cbWechat.isChecked()) {
                    cbWechat.setChecked(false);
                    cbWechat.setEnabled(true);
                }
                cbAlipay.setEnabled(false);
                payType = "2";
            }
        });

        try {
            btnConfirm.setText("立即支付");

            // If no user info is stored, the call throws inside the try and leaves the name and
            // phone views unchanged. A null nickname or user name shows as the text "null" through
            // String.valueOf.
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
            tvName1.setText(String.valueOf(userInfo.getUserTokenResult().getNickName()));
            tvPhone.setText(String.valueOf(userInfo.getUserTokenResult().getUserName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the screen becomes visible: it sets the status bar style and hides the
        // floating audio player.
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();
    }

    /**
     * Shows the discounted price in both the course and VIP price views, but only when totalPrice
     * and couponPrice are both nonzero; otherwise the texts stay as set elsewhere. Example: 99
     * with a 10 coupon shows "89.00".
     */
    public final void updatePriceDisplay() {
        if (totalPrice != 0 && couponPrice != 0) {
            tvPrice.setText(String.format("%.2f", totalPrice - couponPrice));
            tvVipPrice.setText(String.format("%.2f", totalPrice - couponPrice));
        }
    }

    /**
     * 默认收货地址的查询结果
     */
    private Unit onDefaultAddressLoaded(String result) {
        // Null data means no saved address, and showReceiptAddress(null) then sets addressMissing.
        // The method returns null as the Kotlin Unit result the presenter callback expects.
        JSONObject addressObject = JsonUtils.getDataObject(result);
        if (addressObject == null) {
            showReceiptAddress(null);
            return null;
        }
        // Set here and never reset in this class. It makes the receipt container open the address
        // list instead of the address editor.
        hasAddress = true;
        showReceiptAddress(new Gson().fromJson(addressObject.toString(), MyAddressBean.class));
        return null;
    }

    /**
     * 可用优惠券的查询结果，取第一张
     */
    private Unit onCouponsLoaded(String result) {
        // Only the first coupon is considered, and only if its isCanUse is 1. Otherwise the coupon
        // row is hidden and couponNo keeps its value.
        JSONArray couponArray = JsonUtils.getDataArray(result);
        if (couponArray != null && couponArray.length() > 0) {
            JSONObject couponObject = couponArray.optJSONObject(0);
            if (couponObject != null && couponObject.optInt("isCanUse") == 1) {
                rlCoupon.setVisibility(View.VISIBLE);
                couponNo = couponObject.optString("couNo");
                // couPrice must be a numeric string for Double.parseDouble. The row shows it
                // exactly as received, so "5" gives "-¥5".
                couponPrice = Double.parseDouble(couponObject.optString("couPrice"));
                updatePriceDisplay();
                tvCouponOrderPrice.setText("-¥" + couponObject.optString("couPrice"));
            } else {
                rlCoupon.setVisibility(View.GONE);
            }
        } else {
            rlCoupon.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * The container is always shown. A null bean sets addressMissing and shows the guide; a
     * non-null bean clears it.
     */
    public final void showReceiptAddress(MyAddressBean bean) {
        mReceiptInfoContainerView.setVisibility(View.VISIBLE);

        // Stays empty unless a bean is given. It is copied to a final local so the click lambda
        // can capture it.
        String addressId = "";

        if (bean == null) {
            addressMissing = true;
            mReceiptGuideView.setVisibility(View.VISIBLE);
            mReceiptInfoView.setVisibility(View.GONE);
        } else {
            addressMissing = false;
            addressId = bean.getAddressId();
            mReceiptGuideView.setVisibility(View.GONE);
            mReceiptInfoView.setVisibility(View.VISIBLE);

            // Joins the parts with no separator: province A, city B, county C and town D give
            // "ABCD". This joined value is what confirm sends.
            receiptArea = bean.getReceiptProvince() + bean.getReceiptCity() + bean.getReceiptCounty() + bean.getReceiptTown();
            receiptAddress = bean.getReceiptAddress();
            mReceiptNameView.setText(bean.getReceiptName());
            mReceiptPhoneView.setText(bean.getReceiptPhone());
            // A town equal to the not-chosen placeholder is left out of the displayed line.
            if ("暂不选择".equals(bean.getReceiptTown())) {
                mReceiptAddressView.setText(bean.getReceiptCounty() + " " + bean.getReceiptAddress());
            } else {
                mReceiptAddressView.setText(bean.getReceiptCounty() + " " + bean.getReceiptTown() + " " + bean.getReceiptAddress());
            }
        }

        String finalAddressId = addressId;
        // The listener is replaced on each call, so a click uses the hasAddress value at click
        // time and the addressId from the latest call.
        mReceiptInfoContainerView.setOnClickListener(v -> {
            if (hasAddress) {
                startFragmentWithPop(MyAddressFragment.newInstanceFromAddress(true), 20000);
            } else {
                startFragmentWithPop(EditAddressFragment.newInstance(finalAddressId), 10000);
            }
        });
    }

    /**
     * 保存收货信息
     */
    public final void saveReceiptInfo(String receiptName, String receiptPhone) {
        mReceiptNameView.setText(receiptName);
        mReceiptPhoneView.setText(receiptPhone);
        // Displays area and address joined with no separator, unlike the spaced line in
        // showReceiptAddress.
        mReceiptAddressView.setText(receiptArea + receiptAddress);

        // Saves name, phone, area and address joined by commas under the key "address" in SPUtils'
        // default store.
        SPUtils.getInstance().put("address", receiptName + "," + receiptPhone + "," + receiptArea + "," + receiptAddress);

        // Switches from the guide to the filled receipt view, as showReceiptAddress does for a
        // non-null bean.
        mReceiptGuideView.setVisibility(View.GONE);
        mReceiptInfoView.setVisibility(View.VISIBLE);
        mReceiptInfoContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * These static accessors read fields of the given fragment; the click handler calls them with
     * ConfirmFragment.this.
     */
    public static boolean isAddressMissing(ConfirmFragment fragment) {
        return fragment.addressMissing;
    }

    public static String getCourseNo(ConfirmFragment fragment) {
        return fragment.courseNo;
    }

    public static String getPayType(ConfirmFragment fragment) {
        return fragment.payType;
    }

    public static String getCouponNo(ConfirmFragment fragment) {
        return fragment.couponNo;
    }

    public static String getReceiptArea(ConfirmFragment fragment) {
        return fragment.receiptArea;
    }

    public static String getReceiptAddress(ConfirmFragment fragment) {
        return fragment.receiptAddress;
    }

    public static boolean isBuyGoods(ConfirmFragment fragment) {
        return fragment.buyGoods;
    }

    public static String getReturnCourseNo(ConfirmFragment fragment) {
        return fragment.returnCourseNo;
    }

    public static String getCourseJointNos(ConfirmFragment fragment) {
        return fragment.courseJointNos;
    }

    public static String getBusinessType(ConfirmFragment fragment) {
        return fragment.businessType;
    }

    /**
     * False until onDefaultAddressLoaded finds a saved address; read by the receipt container's
     * click listener.
     */
    public boolean hasAddress = false;
}
