/*
 * Binds a compact course card from a JSONObject: lesson and buyer counts on one line, a price with
 * a struck-through list price, name, summary, a featured or VIP tag and a cover rounded on all
 * corners. The price views are filled first and then hidden by pricingType and by zero values, and
 * every visibility is set again on each bind so a recycled row is reset. A missing key ends the
 * bind for that row, and the exception is printed.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class CourseList2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public CourseList2Adapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            // With totalLesson 12 and studyCount 30 this gives "12节 ｜30人已购"; pricingType "2" later
            // rewrites it to "12节".
            helper.setText(R.id.tvShopNumber, item.getString("totalLesson") + "节 ｜" + item.getString("studyCount") + "人已购");//订阅
            helper.setText(R.id.tvPrice, String.format("%.2f", item.getDouble("price")))
                    .setText(R.id.tvLinePrice, new SpanUtils()
                            .append(String.format("%.2f", item.getDouble("linePrice"))).setStrikethrough().create());

            helper.setText(R.id.tvName, item.getString("name")).setText(R.id.tvMasterTeacherName, item.getString("courseConclusion"));

            if (item.getDouble("price") == 0) {
                helper.setText(R.id.tvPrice, "免费");
            }

            // pricingType "2" hides the symbol, price and list price together. Otherwise all three
            // are shown, then the list price is hidden when it is 0.0 and the symbol when price is
            // 0.0, which leaves only the 免费 text.
            if (TextUtils.equals(item.getString("pricingType"), "2")) {
                helper.setGone(R.id.ivPriceSymbol, true).setGone(R.id.tvPrice, true).setGone(R.id.tvLinePrice, true);
                helper.setText(R.id.tvShopNumber, item.getString("totalLesson") + "节");
            } else {
                helper.setGone(R.id.ivPriceSymbol, false).setGone(R.id.tvPrice, false).setGone(R.id.tvLinePrice, false);
                helper.setGone(R.id.tvLinePrice, item.getDouble("linePrice") == 0.0);
                helper.setGone(R.id.ivPriceSymbol, item.getDouble("price") == 0.0);
            }

            //标签
            if (TextUtils.equals(item.getString("courseVipFlag"), "0"))
                helper.setImageResource(R.id.ivVipFlag, R.drawable.tag_book_jingpin);
            else helper.setImageResource(R.id.ivVipFlag, R.drawable.tag_book_vip1);


            //加载图片
            ImageView ivImage = helper.getView(R.id.ivImage);
            //圆角
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
            roundedCornersTransform.setRoundedCorners(true, true, true, true);
            RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
            // coverUrl is loaded as it is; the second placeholder call uses the view's current
            // drawable, so the old cover stays until the new one arrives.
            Glide.with(getContext()).load(item.getString("coverUrl"))
                    .placeholder(R.drawable.course_cover_one)
                    .placeholder(ivImage.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(ivImage);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
