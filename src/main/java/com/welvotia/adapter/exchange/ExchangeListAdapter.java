/*
 * Binds each exchange record, held as a JSONObject, to a list row: it fills in the name, exchange
 * code and receive time, and picks one of two row layouts by the record's businessType. Type "2"
 * rows get shorter containers and a two-line title, and their cover width follows the bitmap's
 * aspect ratio through fitImageWidth. Other rows get taller containers and a fixed-width cover,
 * loaded with a placeholder and rounded corners. Layout params are edited in place in both
 * branches and applied together afterwards.
 */
package com.welvotia.adapter.exchange;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.util.GlideUtils;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class ExchangeListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public ExchangeListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            LinearLayout llyContent = ((LinearLayout) helper.getView(R.id.llyContent));
            ViewGroup.LayoutParams layoutParams = llyContent.getLayoutParams();
            LinearLayout llyContent1 = ((LinearLayout) helper.getView(R.id.llyContent1));
            ViewGroup.LayoutParams layoutParams1 = llyContent1.getLayoutParams();
            TextView tvName = ((TextView) helper.getView(R.id.tvName));
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
            TextView tvUniqueId = ((TextView) helper.getView(R.id.tvUniqueId));
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvUniqueId.getLayoutParams();
            ImageView ivCoverUrl = ((ImageView) helper.getView(R.id.ivCoverUrl));
            ViewGroup.LayoutParams layoutParams4 = ivCoverUrl.getLayoutParams();
            // Tagging the cover with this record lets the asynchronous bitmap callback below check
            // that the view has not been recycled for another record before it resizes and fills
            // it.
            ivCoverUrl.setTag(R.id.ivCoverUrl, item);

            // Cleared first so that a recycled row which showed a type "2" title does not keep it
            // when bound to a record of another type.
            helper.setText(R.id.tvTitle1, "");
            if (TextUtils.equals(item.getString("businessType"), "2")) {
                String text = item.getString("businessName");
                // Names longer than four characters are broken after the fifth character, so
                // "ABCDEFG" becomes "ABCDE" and "FG" on two lines.
                if (text.length() > 4) {
                    text = text.substring(0, 5) + "\n" + text.substring(5, text.length());
                }
                helper.setText(R.id.tvTitle1, text);

                // Type "2" rows use the smaller heights and margins and the else branch uses the
                // larger set; both only change the params objects until they are applied after the
                // branch.
                layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_110);
                layoutParams1.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_55);
                layoutParams2.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_9);
                layoutParams3.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_32);
                // When the bitmap arrives, fitImageWidth runs only if the view's tag is still this
                // same record object, compared by reference; otherwise the bitmap is dropped and
                // null is returned.
                GlideUtils.INSTANCE.loadBitmap(item.getString("coverUrl"),
                        (resource, tran) -> ivCoverUrl.getTag(R.id.ivCoverUrl) == item
                                ? fitImageWidth(layoutParams4, ivCoverUrl, resource, tran) : null);
            } else {
                layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_126);
                layoutParams1.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_70);
                layoutParams2.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
                layoutParams3.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_44);
                // This branch uses a fixed dp_58 width and applies it at once, because its image
                // is not sized from the bitmap.
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_58);
                layoutParams4.width = width;
                ivCoverUrl.setLayoutParams(layoutParams4);

                RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
                transform.setRoundedCorners(true, false, true, false);

                RequestOptions options = new RequestOptions().placeholder(com.welvotia.R.drawable.course_cover_one)
                        .transform(transform).dontAnimate();
                GlideUtils.INSTANCE.displayUrlWithOptions(item.getString("coverUrl"), ivCoverUrl, options);
            }

            // Applying the changed params requests a new layout; without these calls the height
            // and margin changes made above would not reliably take effect.
            llyContent.setLayoutParams(layoutParams);
            llyContent1.setLayoutParams(layoutParams1);
            tvName.setLayoutParams(layoutParams2);
            tvUniqueId.setLayoutParams(layoutParams3);

            // tvReceiveTime shows the exchange code, labelled offline when type is "0" and online
            // otherwise, and tvUniqueId shows the receive time.
            helper.setText(R.id.tvName, item.getString("businessName"))
                    .setText(R.id.tvReceiveTime, String.format("兑换码(%s)：%s", TextUtils.equals(item.getString("type"), "0") ? "线下" : "线上", item.getString("uniqueId")))
                    .setText(R.id.tvUniqueId, "领取时间：" + item.getString("receiveTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按图片宽高比计算显示宽度，不超过 dp_300 对应的上限
    private Unit fitImageWidth(ViewGroup.LayoutParams p, ImageView imageView, Bitmap resource, Transition<? super Bitmap> tran) {
        // The width keeps the bitmap's aspect ratio at a height of dp_55: if dp_55 is 110 px, a
        // 200×100 bitmap gives 110 / 100 × 200 = 220 px, which is then capped at dp_300. The
        // division is done in float so that ratios below one are kept.
        int w = resource.getWidth();
        int h = resource.getHeight();
        int maxWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
        int width = (int) ((float) this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_55) / h * w);
        p.width = width <= maxWidth ? width : maxWidth;
        imageView.setLayoutParams(p);
        GlideUtils.INSTANCE.displayBitmap(resource, imageView);
        // Null is returned as the Unit value that the Kotlin-typed callback expects.
        return null;
    }
}
