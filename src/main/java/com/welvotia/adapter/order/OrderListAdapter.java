/*
 * Binds raw JSON orders to rows showing a cover image, a time-field label, a status line, order
 * number, creation time, price and an optional title background color. The orderStatus string
 * decides which blocks show, and pending orders get a closing countdown built from countDown
 * seconds. All binding runs in one try block, so the first exception thrown skips the rest of that
 * row and is only printed.
 */
package com.welvotia.adapter.order;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.util.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Items are raw JSON. A missing text key reads as empty, so a recycled row keeps none of the last
 * order's texts; price and countDown must be present.
 */
public class OrderListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            String url = item.optString("coverUrl");
            // businessType "2" always shows the bundled course_cover_seven image instead of
            // loading coverUrl.
            if (TextUtils.equals(item.optString("businessType"), "2")) {
                helper.setImageResource(R.id.ivImage, R.drawable.course_cover_seven);
            } else {
                GlideUtils.INSTANCE.displayUrl(url, (ImageView) helper.getView(R.id.ivImage));
            }
            if (TextUtils.equals(item.optString("businessType"), "1")) {
                helper.setText(R.id.tvtitle2, "购节间：");
            } else {
                helper.setText(R.id.tvtitle2, "开通时间：");
            }
            // The divider, buttons and express block start hidden; statuses 1 and 2 show the parts
            // they need.
            helper.setGone(R.id.vLine, true);
            String status = null;
            helper.setGone(R.id.btnRly, true);
            helper.setGone(R.id.rlyExpressNumber, true);
            if (TextUtils.equals(item.optString("orderStatus"), "1")) {
                status = "已购买";
                helper.setText(R.id.tvPriceText, "已支付：");
                helper.setText(R.id.tvExpressNumber, item.optString("expressNo"));
                // The express row shows only when expressNo is non-empty.
                helper.setGone(R.id.rlyExpressNumber, TextUtils.isEmpty(item.optString("expressNo")));
            } else if (TextUtils.equals(item.optString("orderStatus"), "2")) {
                helper.setGone(R.id.vLine, false);
                helper.setGone(R.id.btnRly, false);
                helper.setText(R.id.tvPriceText, "待支付：");
                long dateTime = item.getInt("countDown");
                SimpleDateFormat sdf = new SimpleDateFormat("HH小时mm分");
                // Subtracting the raw zone offset makes the local formatter print the seconds as a
                // plain duration: countDown 5400 gives 5,400,000 ms, which formats as "01小时30分".
                status = TimeUtils.millis2String((1000 * dateTime) - TimeZone.getDefault().getRawOffset(), sdf) + "后关闭订单";
                if (status.startsWith("0")) {
                    // Dropping one leading zero turns "01小时30分后关闭订单" into "1小时30分后关闭订单".
                    status = status.substring(1);
                }
            } else if (TextUtils.equals(item.optString("orderStatus"), "3")) {
                status = "订单已关闭";
                helper.setText(R.id.tvPriceText, "未支付：");
            } else if (TextUtils.equals(item.optString("orderStatus"), "4")) {
                status = "订单已退款";
                helper.setText(R.id.tvPriceText, "已退款：");
            }
            helper.setText(R.id.tvTitle, item.optString("businessName"))
                    .setText(R.id.tvtitle1_1, item.optString("orderNo"))
                    .setText(R.id.tvtitle2_1, item.optString("createTime"))
                    .setText(R.id.tvPrice, String.format("%.2f", item.getDouble("price")))
                    .setText(R.id.tvName, status);
            String titleBgColor = item.optString("titleBgColor");
            if (!TextUtils.isEmpty(titleBgColor)) {
                // mutate() keeps the color change from spreading to other views sharing this
                // background's state. The background must be a GradientDrawable and titleBgColor a
                // color Color.parseColor accepts; otherwise the exception ends binding.
                GradientDrawable gradientDrawable = (GradientDrawable) helper.getView(R.id.llyContent1).getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor(titleBgColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected OrderListAdapter() {
        // With null data the adapter starts with an empty list.
        super(0, null);
    }

}
