/*
 * Binds a catalogue course card from a JSONObject: name, summary, lesson and buyer counts, a price
 * with a struck-through list price, a VIP or featured tag and a cover with rounded corners. The
 * price display is decided in two passes, first by whether price is zero and then by pricingType,
 * which can hide both prices. A missing key stops the bind for that row and the exception is
 * printed.
 */
package com.welvotia.adapter.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.MyGlideUrl;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class CourseList1Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public CourseList1Adapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        // Registering llyStartDetail makes taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.llyStartDetail);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvTotalLesson, item.getString("totalLesson") + "节")
                    .setText(R.id.tvStudyCount, item.getString("studyCount") + "人已购");//订阅
            // Both prices use two decimals, so 19.9 shows as 19.90; the list price is wrapped in a
            // strikethrough span.
            helper.setText(R.id.tvPrice, String.format("%.2f", item.getDouble("price")))
                    .setText(R.id.tvLinePrice, new SpanUtils()
                            .append(String.format("%.2f", item.getDouble("linePrice"))).setStrikethrough().create());

            helper.setText(R.id.tvName, item.getString("name")).setText(R.id.tvDes, item.getString("courseConclusion"));

            TextView tvPrice = helper.getView(R.id.tvPrice);
            // An exact 0 shows 免费 at the smaller sp_14 size with no icon; any other price uses
            // sp_16 with the coin icon on the left. Both branches set size and icon because a
            // recycled view may still carry the other branch's state.
            if (item.getDouble("price") == 0) {
                helper.setText(R.id.tvPrice, "免费");
                helper.<TextView>getView(R.id.tvPrice).setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
                tvPrice.setCompoundDrawables(null, null, null, null);
            } else {
                helper.<TextView>getView(R.id.tvPrice).setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.coin_big_android);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPrice.setCompoundDrawables(drawable, null, null, null);
            }

            // pricingType "2" hides both prices and blanks the buyer count; otherwise both are
            // shown again and the list price is hidden only when it is 0.0.
            if (TextUtils.equals(item.getString("pricingType"), "2")) {
                helper.setGone(R.id.tvPrice, true).setGone(R.id.tvLinePrice, true);
                helper.setText(R.id.tvStudyCount, "");
            } else {
                helper.setGone(R.id.tvPrice, false).setGone(R.id.tvLinePrice, false);

                helper.setGone(R.id.tvLinePrice, item.getDouble("linePrice") == 0.0);
            }

            //标签
            if (TextUtils.equals(item.getString("courseVipFlag"), "0"))
                helper.setImageResource(R.id.ivVipFlag, R.drawable.tag_book_jingpin1);
            else helper.setImageResource(R.id.ivVipFlag, R.drawable.tag_book_vip);
            helper.setGone(R.id.ivVipFlag, false);

            // Loaded in place of a MyGlideUrl when coverUrl is empty.
            String overlaySrc = "";
            //圆角
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));

            roundedCornersTransform.setRoundedCorners(true, false, true, false);
            RequestOptions options = new RequestOptions().transform(roundedCornersTransform);

            ImageView ivImage = helper.getView(R.id.ivImage);
            // Passing the view's current drawable as the placeholder keeps the previous picture in
            // place while the new cover loads; results are cached in memory and on disk.
            Glide.with(getContext()).load(!TextUtils.isEmpty(item.getString("coverUrl")) ? new MyGlideUrl(item.getString("coverUrl"), item.getString("coverUrl")) : overlaySrc)
                    .placeholder(R.drawable.course_cover_one1)
                    .placeholder(ivImage.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .centerCrop()
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(ivImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CourseList1Adapter(int layoutResId, ArrayList<JSONObject> data, MVPBaseFragment fragment) {
        this(layoutResId, data);
    }

}
