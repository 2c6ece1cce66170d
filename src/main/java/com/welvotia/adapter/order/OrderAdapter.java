/*
 * Binds order beans to five row layouts chosen by item type, filling title, order number, price,
 * status text, a payment countdown and the cover image. Types 1 and 2 share one binding and types
 * 3 and 4 another, while type 5 rows are inflated but get no binding here. For business-VIP orders
 * the cover is fetched as a bitmap through a callback object that is handed this adapter and the
 * row holder. The public handle methods pass such a ready bitmap to private code that sizes the
 * image view to the bitmap's aspect ratio before showing it; other covers load straight into the
 * view with a 4dp corner transform.
 */
package com.welvotia.adapter.order;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.model.home.OrderInfoBean;
import com.welvotia.util.GlideUtils;

import app.order.OrderImageLoadCallback;
import app.order.OrderItemImageLoadCallback;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderInfoBean, BaseViewHolder> {

    public OrderAdapter(ArrayList<OrderInfoBean> data) {
        super(data);
        // A bean's getItemType value must match one of these keys for its row to inflate.
        addItemType(1, R.layout.item_order_list1);
        addItemType(2, R.layout.item_order_list2);
        addItemType(3, R.layout.item_order_list_course);
        addItemType(4, R.layout.item_order_list_vip);
        addItemType(5, R.layout.item_living_order_list_top);
        // Taps on these views go to the adapter's child-click listener rather than being handled
        // in convert.
        addChildClickViewIds(R.id.tvCopy, R.id.btnPay, R.id.btnCancel, R.id.tvOrderDetail, R.id.llyContent, R.id.btnConfirm);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, OrderInfoBean item) {
        switch (item.getItemType()) {
            case 1:
            case 2:
                // Both list-row types bind inside this try block, so an exception such as a null
                // businessName stops binding at that step and only prints the error.
                try {
                    // Start from the non-pending state, with the status label shown and the unpaid
                    // block hidden; only orderStatus 2 flips them, so a recycled row does not keep
                    // an old countdown.
                    helper.setGone(R.id.tvPriceText, false)
                            .setGone(R.id.rlyNoPay, true);
                    // Cleared first so that a non-VIP row does not show the previous item's split
                    // title.
                    helper.setText(R.id.tvTitle1, "");
                    if (item.isBusinessVip()) {
                        String businessName = item.businessName;
                        // Names longer than four characters break after the fifth: "ABCDEFG"
                        // becomes "ABCDE\nFG", and a five-character name ends with a line break
                        // followed by nothing.
                        helper.setText(R.id.tvTitle1, businessName.length() > 4 ?
                                businessName.substring(0, 5) + "\n" + businessName.substring(5, businessName.length()) :
                                businessName);
                        // The callback receives the adapter and holder so it can apply the decoded
                        // bitmap to this row later; the image view is not set here.
                        GlideUtils.INSTANCE.loadBitmap(item.coverUrl, new OrderImageLoadCallback(this, helper));
                        helper.setText(R.id.tvName, item.subtitle);
                    } else {
                        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4f));
                        roundedCornersTransform.setRoundedCorners(true, false, true, false);
                        // Using the view's current drawable as placeholder keeps a recycled row
                        // showing its old image until the new one arrives.
                        RequestOptions options = new RequestOptions()
                                .placeholder(((ImageView) helper.getView(R.id.ivImage)).getDrawable())
                                .skipMemoryCache(false)
                                .dontAnimate().transform(roundedCornersTransform);
                        GlideUtils.INSTANCE.displayUrlWithOptions(item.coverUrl, (ImageView) helper.getView(R.id.ivImage), options);
                    }
                    helper.setText(R.id.tvTitle, item.businessName)
                            .setText(R.id.orderNo, item.orderNo)
                            .setText(R.id.tvPrice, String.format("%.2f", item.price));
                    // Action buttons stay hidden unless the order is waiting for payment.
                    helper.setGone(R.id.btnRly, true);
                    if (item.orderStatus == 1) {//已购买
                        helper.setText(R.id.tvPriceText, "已购买");
                    } else if (item.orderStatus == 2) {//待支付
                        helper.setGone(R.id.btnRly, false);
                        helper.setText(R.id.tvPriceText, "待支付");
                        helper.setGone(R.id.tvPriceText, true)
                                .setGone(R.id.rlyNoPay, false);
                        long downTime = item.countDown * 1000L / 1000L;
                        // A zero countdown renders "0小时0分", the same text the arithmetic branch
                        // would produce for zero.
                        if (item.countDown == 0) {
                            SpannableStringBuilder builder = new SpanUtils()
                                    .append(String.valueOf(0)).setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .append("小时").setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .append(String.valueOf(0)).setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .append("分").setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .create();
                            helper.setText(R.id.tvCountDownTime, builder);
                        } else {
                            // countDown is read as seconds: 5400 gives hour 5400/3600 = 1 and
                            // minutes (5400/60)%60 = 30, shown as "1小时30分".
                            int min = (int) ((downTime / 60) % 60);
                            int hour = (int) (downTime / 3600);
                            SpannableStringBuilder builder = new SpanUtils()
                                    .append(String.valueOf(hour)).setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .append("小时").setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .append(String.valueOf(min)).setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .append("分").setForegroundColor(getContext().getResources().getColor(R.color.color_ff8200))
                                    .create();
                            helper.setText(R.id.tvCountDownTime, builder);
                        }

                    } else if (item.orderStatus == 3) {//已关闭
                        helper.setText(R.id.tvPriceText, "已关闭");
                    } else if (item.orderStatus == 4 || item.orderStatus == 5) {//已退款
                        helper.setText(R.id.tvPriceText, "已退款");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 5 and unknown types bind nothing; placing default before case 3 does not change
            // which case matches.
            default:
                break;
            case 3:
            case 4:
                // Course and VIP rows have no try block, so an exception here propagates out of
                // convert.
                helper.setText(R.id.tvPhone1, String.format("收货号码：%s", item.receivingPhone));
                // isWeXinOrder picks the label prefix, and the order number then fills the %s.
                helper.setText(R.id.tvOrderNo, String.format(item.isWeXinOrder() ? "微信订单号：" + "%s" : "抖店订单号：" + "%s", item.orderNo));
                if (item.isBusinessVip()) {
                    helper.setText(R.id.tvTitle, item.businessName);
                    String businessName = item.businessName;
                    helper.setText(R.id.tvTitle1, businessName.length() > 4 ?
                            businessName.substring(0, 5) + "\n" + businessName.substring(5, businessName.length()) :
                            businessName);
                    // Same deferred bitmap path as the list rows, using the item callback class.
                    GlideUtils.INSTANCE.loadBitmap(item.coverUrl, new OrderItemImageLoadCallback(this, helper));
                } else {
                    helper.setText(R.id.tvTitle, item.businessName);
                    ImageView imageView = helper.getView(R.id.ivImage);
                    RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4f));
                    roundedCornersTransform.setRoundedCorners(true, false, true, false);
                    // Unlike the list rows, a failed load here shows course_cover_one1.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(((ImageView) helper.getView(R.id.ivImage)).getDrawable())
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .error(R.drawable.course_cover_one1)
                            .transform(roundedCornersTransform);
                    GlideUtils.INSTANCE.displayUrlWithOptions(item.coverUrl, imageView, requestOptions);
                }
                break;
        }
    }

    // Scales the cover width to the image's aspect ratio and shows it with rounded corners
    private Unit onRoundedCoverReady(BaseViewHolder helper, Bitmap originalImage, Transition<? super Bitmap> transition) {
        ImageView mImg = helper.getView(R.id.ivImage);
        int imageWidth = originalImage.getWidth();
        int imageHeight = originalImage.getHeight();
        ViewGroup.LayoutParams params = mImg.getLayoutParams();
        int maxW = getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
        int exceptW = getContext().getResources().getDimensionPixelSize(R.dimen.dp_64);
        // Despite its name, exceptH is a width: the dp_64 size is the target height and the
        // bitmap's width/height ratio scales it. A 400x200 bitmap with a 128px target gives
        // 128/200*400 = 256px, and any result above the dp_300 size is capped to it.
        int exceptH = (int) (((float) exceptW / (float) imageHeight) * imageWidth);
        if (exceptH <= maxW) {
            params.width = exceptH;
        } else {
            params.width = maxW;
        }
        mImg.setLayoutParams(params);

        // The bitmap goes through Glide again with 3dp corners on all sides, and the current
        // drawable as placeholder avoids a blank frame.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(3f));
        roundedCornersTransform.setRoundedCorners(true, true, true, true);
        GlideUtils.INSTANCE.displayBitmapWithOptions(originalImage, helper.getView(R.id.ivImage), new RequestOptions().placeholder(mImg.getDrawable())
                .dontAnimate()
                .transform(roundedCornersTransform));
        // Returns null where a Unit is expected; callers get no value from it.
        return null;
    }

    // Scales the cover width to the image's aspect ratio and shows it
    private Unit onCoverReady(BaseViewHolder helper, Bitmap originalImage, Transition<? super Bitmap> transition) {
        ImageView mImg = helper.getView(R.id.ivImage);
        int imageWidth = originalImage.getWidth();
        int imageHeight = originalImage.getHeight();
        ViewGroup.LayoutParams params = mImg.getLayoutParams();
        int maxW = getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
        int exceptW = getContext().getResources().getDimensionPixelSize(R.dimen.dp_64);
        int exceptH = (int) (((float) exceptW / (float) imageHeight) * imageWidth);
        if (exceptH <= maxW) {
            params.width = exceptH;
        } else {
            params.width = maxW;
        }
        mImg.setLayoutParams(params);
        // No corner transform is applied on this path, unlike onRoundedCoverReady.
        GlideUtils.INSTANCE.displayBitmapWithOptions(originalImage, mImg, new RequestOptions().placeholder(mImg.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate());
        return null;
    }

    /**
     * Public entry for image callbacks, because onRoundedCoverReady is private; all three
     * arguments are forwarded unchanged.
     */
    public Unit handleRoundedCoverReady(BaseViewHolder helper, Bitmap originalImage, Transition<? super Bitmap> transition) {
        onRoundedCoverReady(helper, originalImage, transition);
        return null;
    }

    /**
     * Public entry to the private onCoverReady, forwarding the holder, bitmap and transition as
     * given.
     */
    public Unit handleCoverReady(BaseViewHolder helper, Bitmap originalImage, Transition<? super Bitmap> transition) {
        onCoverReady(helper, originalImage, transition);
        return null;
    }
}
