/*
 * Shows the success screen for a paid or free order and moves the user onward. onCreateView reads
 * the newInstance arguments and reports reconciliation when the loaded order has status "1". It
 * then sets up the two buttons for one of three cases: a goods purchase, businessType "1", or any
 * other type. Course details feed an assistant popup in showCourseDetail, and member details feed
 * one in showAssistantPopup. onLazyInitView sets the title and one throttled click listener for
 * both buttons; onDestroyView posts "paySuccessful_KEY".
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToolbarHelper;
import com.dy.common.view.popup.AssistantBasePOP;
import com.dy.common.view.popup.CourseAssistantPOP;
import com.dy.common.view.popup.VipAssistantPOP;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.Mine.order.OrderStatuFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.JumpUtils;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.SYDSAgentUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付成功页面
 */
public class PaySuccessfulFragment extends MVPBaseFragment<OrderPresenter> {

    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnConfirm)
    public AppCompatButton btnConfirm;
    @BindView(R.id.btnConfirm2)
    public AppCompatButton btnConfirm2;
    @BindView(R.id.mBuySuccessTipView)
    public TextView mBuySuccessTipView;
    /**
     * A single popup is created on first need and then reused, so later responses show the same
     * popup instead of building another.
     */
    public AssistantBasePOP assistantPopup;

    public Unbinder unbinder;
    public String businessNo;
    /**
     * Same rule as PayLoadingFragment: true only for a price above zero, while a null or
     * unparseable price counts as free.
     */
    public boolean priced;
    public boolean buyGoods;
    /**
     * Course opened after a goods purchase; a non-empty value also selects the longer popup
     * constructors, which carry it.
     */
    public String returnCourseNo;

    public static PaySuccessfulFragment newInstance(String orderNo, String businessNo, String price, String businessType, boolean buyGoods, String returnCourseNo, String ids) {
        // Every key is always written, even with null values, so the containsKey checks in
        // onCreateView are true for fragments built here.
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putString("businessNo", businessNo);
        args.putString("price", price);
        args.putString("businessType", businessType);
        args.putBoolean("buyGoods", buyGoods);
        args.putString("returnCourseNo", returnCourseNo);
        args.putString("courseJointNos", ids);
        PaySuccessfulFragment fragment = new PaySuccessfulFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void showCourseDetail(String content) {
        super.showCourseDetail(content);
        try {
            // A missing key makes getString throw JSONException, and a null result makes the next
            // call throw. Both go to the catch, which skips the popup and reports only the
            // business number.
            JSONObject data = JsonUtils.parseObject(content);
            String assistantDes = data.getString("assistantDes");
            String assistantTitle = data.getString("assistantTitle");
            String assistantQrCodeImg = data.getString("assistantQrCodeImg");
            String returnCourseNo = this.returnCourseNo;
            // The popup is shown only when a QR image is present; without one the analytics below
            // still run.
            if (!TextUtils.isEmpty(assistantQrCodeImg)) {
                if (assistantPopup == null) {
                    if (!TextUtils.isEmpty(returnCourseNo)) {
                        assistantPopup = new CourseAssistantPOP(getContext(), assistantDes,
                                assistantTitle, true, returnCourseNo, assistantQrCodeImg, 3, null);
                    } else {
                        assistantPopup = new CourseAssistantPOP(getContext(), assistantDes,
                                assistantTitle, assistantQrCodeImg, 3);
                    }
                }
                assistantPopup.showPopupWindow();
            }
            // DetailFragment.sourceIsSpecial is a static flag shared with DetailFragment;
            // resetting it after reporting makes the event fire once for each time it is set.
            if (DetailFragment.sourceIsSpecial) {
                Map<String, Object> map = new HashMap<>();
                map.put("course_name", data.optString("name"));
                map.put("course_no", data.optString("courseNo"));
                MobclickAgentUtils.onEvent(activity, "click_homePage_DSF_commodity", map);
                DetailFragment.sourceIsSpecial = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback report with only course_no, taken from the businessNo argument, when the
            // response could not be read.
            if (DetailFragment.sourceIsSpecial && getArguments() != null && getArguments().containsKey("businessNo")) {
                Map<String, Object> map = new HashMap<>();
                map.put("course_no", getArguments().getString("businessNo"));
                MobclickAgentUtils.onEvent(activity, "click_homePage_DSF_commodity", map);
                DetailFragment.sourceIsSpecial = false;
            }
        }
    }

    /**
     * Runs from the loadMemberDetail callback. A null parse result returns quietly, while a
     * missing key throws JSONException out through the Consumer.
     */
    private void showAssistantPopup(String content) throws Exception {
        JSONObject data = JsonUtils.parseObject(content);
        if (data == null) {
            return;
        }
        String serviceUrl = data.getString("serviceUrl");
        String popupTitle = data.getString("popupTitle");
        String popupContent = data.getString("popupContent");
        String returnCourseNo = this.returnCourseNo;
        // No popup is shown when serviceUrl is empty.
        if (!TextUtils.isEmpty(serviceUrl)) {
            if (assistantPopup == null) {
                if (!TextUtils.isEmpty(returnCourseNo)) {
                    assistantPopup = new VipAssistantPOP(getContext(), serviceUrl, popupTitle, popupContent,
                            getArguments().getString("businessNo"), 1, true, returnCourseNo, 3, null);
                } else {
                    assistantPopup = new VipAssistantPOP(getContext(), serviceUrl, popupTitle, popupContent,
                            getArguments().getString("businessNo"), 1, 3);
                }
            }
            assistantPopup.showPopupWindow();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_successful_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // priced is computed here, before onLazyInitView reads it to pick the title.
            priced = new BigDecimal(getArguments().getString("price")).compareTo(BigDecimal.ZERO) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            priced = false;
        }
        if (getArguments() != null && getArguments().containsKey("buyGoods")) {
            buyGoods = getArguments().getBoolean("buyGoods");
        }
        if (getArguments() != null && getArguments().containsKey("returnCourseNo")) {
            returnCourseNo = getArguments().getString("returnCourseNo");
        }
        businessNo = getArguments().getString("businessNo");
        final String orderNo = getArguments().getString("orderNo");
        String deviceId = SPUtils.getInstance().getString("kdxf_AppDeviceId");
        // Reconciliation is attempted only when a device id string is stored.
        if (!TextUtils.isEmpty(deviceId)) {
            presenter.loadOrder(orderNo, new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    JSONObject selectOrder = JsonUtils.parseObject(s);
                    String selectOrderStatus = selectOrder.getString("orderStatus");
                    // Only orders whose loaded status is "1" are reported; the same price fills
                    // both amount slots, and the time is in whole seconds (for example 5,250 ms
                    // becomes 5).
                    if (TextUtils.equals(selectOrderStatus, "1")) {
                        double price = selectOrder.optDouble("price");
                        presenter.reportReconciliation(deviceId,
                                orderNo, 1,
                                String.valueOf(System.currentTimeMillis() / 1000),
                                selectOrder.optString("createTime"),
                                price, price, 1,
                                selectOrder.getString("businessName"));
                    }
                }
            });
        }
        // Goods purchase: one "返回" button is shown, btnConfirm2 is hidden, and the tip points to
        // the order list for delivery details.
        if (buyGoods) {
            btnConfirm.setText("返回");
            btnConfirm2.setVisibility(View.GONE);
            mBuySuccessTipView.setText("可在我的-我的订单中查看快递信息");
        } else {
            // businessType "1": btnConfirm (add to shelf) is hidden when courseJointNos is
            // non-empty, and the analytics label depends on priced.
            if (TextUtils.equals(getArguments().getString("businessType"), "1")) {
                if (!TextUtils.isEmpty(getArguments().getString("courseJointNos"))) {
                    btnConfirm.setVisibility(View.GONE);
                } else {
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText("加入书架并前往学习");
                }
                btnConfirm2.setText("直接前往学习");
                if (priced) {
                    MobclickAgentUtils.onEventObjectPaySuccess(getContext(), "付费伴读", SPUtils.getInstance().getString("openPaySuccessful_Name"), getArguments().getString("businessNo"));
                } else {
                    MobclickAgentUtils.onEventObjectPaySuccess(getContext(), "免费伴读", SPUtils.getInstance().getString("openPaySuccessful_Name"), getArguments().getString("businessNo"));
                }
                // The response comes back through showCourseDetail, which may show the assistant
                // popup.
                presenter.loadCourseDetail(getArguments().getString("businessNo"));
            } else {
                btnConfirm.setText("前往学习");
                btnConfirm2.setText("查看订单");
                // Any other business type: member details go to showAssistantPopup through this
                // callback instead of a view method.
                presenter.loadMemberDetail(getArguments().getString("businessNo"), new Consumer<String>() {
                    @Override
                    public void accept(String content) throws Exception {
                        showAssistantPopup(content);
                    }
                });
                MobclickAgentUtils.onEventObjectPaySuccess(getContext(), "会员卡", SPUtils.getInstance().getString("openPaySuccessful_Name"), getArguments().getString("businessNo"));
            }
        }
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the stored name used by the pay-success analytics and tells bus subscribers, with
        // the business number, that this screen is gone.
        SPUtils.getInstance().remove("openPaySuccessful_Name");
        RxBus.getBus().post("paySuccessful_KEY", businessNo);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The paid path keeps the layout's own heading, and only the free path replaces it with
        // "领取成功".
        if (priced) {
            ToolbarHelper.setTitle(getContext(), "支付结果", toolbar);
        } else {
            ToolbarHelper.setTitle(getContext(), "领取结果", toolbar);
            tvTitle.setText("领取成功");
        }
        // One listener serves both buttons, with clicks throttled by RxViewUtils; onClick tells
        // the buttons apart by comparing v with btnConfirm.
        RxViewUtils.bindThrottledClick(
                new View.OnClickListener() {
                    // On an ok code it detaches the temporary presenter, selects tab 0, pops back
                    // to RootFragment, opens the course detail and reports the shelf add. Other
                    // codes do nothing, and a missing code throws from getInt.
                    private void handleShelfAddResult(MainPresenter presenter, RootFragment rootFragment, String s) throws Exception {
                        JSONObject response = new JSONObject(s);
                        if (response.getInt(Config.codeKey) == Config.okCode) {
                            presenter.detachView();
                            rootFragment.setCurrentTab(0);
                            popToFragment(RootFragment.class, false);
                            startFragment(DetailFragment.newInstanceWithDefaultSource(getArguments().getString("businessNo")));
                            SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_shelf_add", getArguments().getString("businessNo"), new HashMap<>());
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // In the goods case only btnConfirm reacts, opening the detail for
                        // returnCourseNo; btnConfirm2 is hidden in this case.
                        if (buyGoods) {
                            if (v == btnConfirm) {
                                popToFragment(RootFragment.class, false);
                                startFragment(DetailFragment.newInstanceWithDefaultSource(returnCourseNo));
                            }
                        } else {
                            if (v == btnConfirm) {
                                RootFragment rootFragment = activity.findFragment(RootFragment.class);
                                if (TextUtils.equals(getArguments().getString("businessType"), "1")) {
                                    // A new MainPresenter is created and attached for each click;
                                    // handleShelfAddResult detaches it only when the add succeeds.
                                    MainPresenter presenter = new MainPresenter(PaySuccessfulFragment.this);
                                    presenter.attachView(PaySuccessfulFragment.this);
                                    presenter.addCourseHistory(
                                            getArguments().getString("businessNo"),
                                            new Consumer<String>() {
                                                @Override
                                                public void accept(String s) throws Exception {
                                                    handleShelfAddResult(presenter, rootFragment, s);
                                                }
                                            });
                                } else {
                                    // Non-course types go home through JumpUtils instead of
                                    // opening a detail screen.
                                    JumpUtils.jumpToHomeAndReset(activity);
                                }
                            } else {
                                // btnConfirm2: a course opens on tab 0 with its detail screen; any
                                // other type selects tab 2 and opens OrderStatuFragment with 0.
                                if (TextUtils.equals(getArguments().getString("businessType"), "1")) {
                                    activity.findFragment(RootFragment.class).setCurrentTab(0);
                                    popToFragment(RootFragment.class, false);
                                    startFragment(DetailFragment.newInstanceWithDefaultSource(getArguments().getString("businessNo")));
                                } else {
                                    activity.findFragment(RootFragment.class).setCurrentTab(2);
                                    popToFragment(RootFragment.class, false);
                                    startFragment(OrderStatuFragment.newInstance(0));
                                }
                            }
                        }
                    }
                }, btnConfirm, btnConfirm2);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hides the floating audio player whenever this screen becomes visible.
        FloatAudioPlayerViewManager.hideView();
    }
}
