/*
 * Binds each points-mall order to a list row: a cover with rounded corners, name, description,
 * order number and item count, a price whose format and indicator icons depend on the payment
 * type, and a status area chosen by the order state. Unpaid orders (state 1) hide the status text
 * and show the pay controls with a remaining-time countdown in hours and minutes instead. Taps on
 * the pay, cancel and content views reach the owner through the adapter's child click listener.
 */
package com.welvotia.ui.fragment.integral;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.model.home.IntegralOrderInfoBean;
import com.welvotia.util.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 积分订单列表 Adapter
 */
public class IntegralOrderAdapter extends BaseQuickAdapter<IntegralOrderInfoBean, BaseViewHolder> {

    /**
     * Registering these ids lets the owner tell pay, cancel and content taps apart by view id.
     */
    public IntegralOrderAdapter(int layoutResId, ArrayList<IntegralOrderInfoBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.btnPay, R.id.btnCancel, R.id.llyContent);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, IntegralOrderInfoBean item) {
        // Rows are recycled, so visibilities changed in one branch are reset first; any exception
        // is printed and leaves the row partly bound.
        try {
            // setGone(id, false) shows a view and true hides it: by default the status is shown
            // and the payment-wait tip hidden.
            helper.setGone(R.id.order_status, false);
            helper.setGone(R.id.order_waiting_pay_tip, true);

            //Glide 加载圆角图片
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils
                    .dp2px(5));
            roundedCornersTransform.setRoundedCorners(true, true, true, true);
            // The placeholder is the cover's current drawable, so a recycled row keeps its old
            // image until the new one loads.
            RequestOptions options = new RequestOptions().
                    placeholder(((ImageView) helper.getView(R.id.goods_cover)).getDrawable()).
                    skipMemoryCache(false).dontAnimate().transform(roundedCornersTransform);

            //加载商品封面
            GlideUtils.INSTANCE.displayUrlWithOptions(item.coverImg, (ImageView) helper.getView(R.id.goods_cover), options);

            //商品名称
            helper.setText(R.id.goods_name, item.name);
            //商品描述
            helper.setText(R.id.goods_description, item.description);
            //订单编号
            helper.setText(R.id.order_no, item.orderNo);
            //商品数量
            helper.setText(R.id.pay_goods_num, "共" + item.number + "件");

            /*
             * 消费金额
             * 支付类型：支付宝、微信支付、积分类
             * 支付金额
             */
            if ((item.isPayTypeWeChat() || item.isPayTypeAli())) {
                // Only one branch sets price and indicators; for a payment type that matches none,
                // these views keep what the recycled row last held.
                helper.getView(R.id.cash_indicator).setVisibility(View.VISIBLE);
                helper.getView(R.id.coin_indicator).setVisibility(View.GONE);
                // Cash shows two decimals, e.g. payAmount 9.5 becomes 9.50.
                helper.setText(R.id.pay_price, String.format(Locale.CHINESE, "%.2f", item.payAmount));
            } else if (item.isPayTypeIntegral()) {
                helper.getView(R.id.cash_indicator).setVisibility(View.INVISIBLE);
                helper.getView(R.id.coin_indicator).setVisibility(View.GONE);
                // Points drop the decimals with rounding, e.g. payPoints 119.6 becomes 120
                // followed by the points suffix.
                helper.setText(R.id.pay_price, String.format(Locale.CHINESE, "%.0f", item.payPoints) + "积分");
            } else if (item.isPayTypeCoin()) {
                helper.getView(R.id.cash_indicator).setVisibility(View.INVISIBLE);
                helper.getView(R.id.coin_indicator).setVisibility(View.VISIBLE);
                helper.setText(R.id.pay_price, String.format(Locale.CHINESE, "%.2f", item.payAmount));
            }

            // Hidden by default and shown only in the unpaid branch.
            helper.setGone(R.id.order_pay_view, true);
            // States other than 2, 1, 8 and 6 set no status text, so the visible text is whatever
            // the row last held.
            if (item.state == 2) {
                //已支付
                helper.setText(R.id.order_status, "已购买");
            } else if (item.state == 1) {
                //未支付
                helper.setText(R.id.order_status, "待支付");
                helper.setGone(R.id.order_status, true);
                helper.setGone(R.id.order_pay_view, false);
                int countDownColor = getContext().getResources().getColor(R.color.color_ff8200);
                int countDownHour = 0;
                int countDownMinutes = 0;
                // countDown is treated as seconds after the multiply and divide by 1000: 5459
                // gives 1 hour 30 minutes, with leftover seconds dropped, and 90000 gives 25 hours
                // since hours are not capped at 24; zero or negative shows 0 hours 0 minutes.
                if (item.countDown > 0) {
                    long totalMilliSeconds = item.countDown * 1000;
                    totalMilliSeconds = totalMilliSeconds / 1000;
                    countDownHour = (int) (totalMilliSeconds / 3600);
                    countDownMinutes = (int) ((totalMilliSeconds / 60) % 60);
                }
                helper.setGone(R.id.order_waiting_pay_tip, false);
                helper.setText(R.id.order_waiting_pay_countdown, new SpanUtils()
                        .append(String.valueOf(countDownHour)).setForegroundColor(countDownColor)
                        .append("小时").setForegroundColor(countDownColor)
                        .append(String.valueOf(countDownMinutes)).setForegroundColor(countDownColor)
                        .append("分").setForegroundColor(countDownColor).create());
            } else if (item.state == 8) {
                //交易关闭
                helper.setText(R.id.order_status, "已关闭");
            } else if (item.state == 6) {
                //已退款
                helper.setText(R.id.order_status, "已退款");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
