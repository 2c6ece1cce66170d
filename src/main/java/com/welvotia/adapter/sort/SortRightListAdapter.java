/*
 * Binds course products within a category: lesson count, price, a struck-through line price, name,
 * teacher line and a cover with a rounded-corner transform. Defaults are set first and then
 * overridden by later checks, so their order matters. A price that formats to "0.00" shows "免费"
 * and hides the currency symbol. A buyFlag of "1" hides the price and symbol and shows
 * llyStartDetail instead. Any exception stops binding and is only printed.
 */
package com.welvotia.adapter.sort;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.model.MyGlideUrl;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 分类商品列表 适配器
 */
public class SortRightListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public SortRightListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        // llyStartDetail fires the child-click listener; it is visible only for bought items.
        addChildClickViewIds(new int[]{R.id.llyStartDetail});
    }

    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvShopNumber, item.getString("totalLesson") + "节");

            // This format uses the device locale, so the decimal separator may be a comma; the
            // free check below formats with Locale.US, so its comparison with "0.00" does not
            // depend on the locale.
            helper.setText(R.id.tvPrice, String.format("%.2f", item.getDouble("price")))
                    .setGone(R.id.tvPriceSymbol, false)
                    .setText(R.id.tvLinePrice, new SpanUtils().append(String.format("%.2f", item.getDouble("linePrice"))).setStrikethrough()
                            .create())
                    .setText(R.id.tvName, item.getString("name"))
                    .setText(R.id.tvDes, item.getString("masterTeacherName") + ": " + item.getString("teacherConclusion"));

            //价格
            if (TextUtils.equals(String.format(Locale.US, "%.2f", item.getDouble("price")), "0.00")) {
                helper.setText(R.id.tvPrice, "免费")
                        .setGone(R.id.tvPriceSymbol, true);
            }


            /**
             * 购买标识  1-已经购买
             */
            if (TextUtils.equals(item.getString("buyFlag"), "1")) {
                // The not-bought branch shows tvPrice but leaves tvPriceSymbol as set above, so a
                // free item keeps its symbol hidden.
                helper.setGone(R.id.llyStartDetail, false)
                        .setGone(R.id.tvPrice, true)
                        .setGone(R.id.tvPriceSymbol, true);
            } else {
                helper.setGone(R.id.llyStartDetail, true)
                        .setGone(R.id.tvPrice, false);
            }

            // The dp_4 dimension is converted to pixels and used as the corner radius.
            RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), getContext().getResources()
                    .getDimensionPixelSize(R.dimen.dp_4));

            transform.setRoundedCorners(true, false, true, false);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.course_cover_one)
                    .transform(transform);

            // course_cover_one shows while the cover loads, and dontAnimate skips Glide's
            // transition, so a recycled row swaps covers at once.
            Glide.with(getContext())
                    .load(new MyGlideUrl(item.getString("coverUrl"), item.getString("coverCosKey")))
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.ivImage));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
