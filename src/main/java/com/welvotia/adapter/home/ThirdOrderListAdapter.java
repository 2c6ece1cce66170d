/*
 * Fills third-party order rows from the JSON object each model carries, while subclasses register
 * the layouts and supply the order-number label. Types 1 and 2 show the phone and order number,
 * then either a course cover or, when courseImg is empty, a member image sized to its aspect
 * ratio. The member bitmap request is kept in the image view's tag, so rebinding a recycled row
 * cancels it first. Other types are left unbound, and any exception is printed and swallowed.
 */
package com.welvotia.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.model.home.DouyinOrderMultiItemModel;

import java.util.List;

import org.json.JSONObject;

public abstract class ThirdOrderListAdapter extends BaseMultiItemQuickAdapter<DouyinOrderMultiItemModel, BaseViewHolder> {
    public ThirdOrderListAdapter(List<DouyinOrderMultiItemModel> data) {
        super(data);
    }

    /**
     * All three return the same context; the Glide callback below calls them through the outer
     * instance.
     */
    public static Context getAdapterContext(ThirdOrderListAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getAdapterResourceContext(ThirdOrderListAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getAdapterGlideContext(ThirdOrderListAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public void convert(final BaseViewHolder holder, DouyinOrderMultiItemModel model) {
        try {
            int itemType = model.getItemType();
            if (itemType == 1 || itemType == 2) {
                JSONObject jsonObject = model.getJsonObject();
                // getString throws JSONException on a missing key, which ends the bind at that
                // point with earlier views already set.
                holder.setText(R.id.tvPhone1, String.format("收货号码：%s", jsonObject.getString("receivingPhone")));
                String orderNo = jsonObject.getString("orderNo");
                String courseImg = jsonObject.getString("courseImg");
                String courseName = jsonObject.getString("courseName");
                String memberImg = jsonObject.getString("memberImg");
                String memberName = jsonObject.getString("memberName");
                holder.setText(R.id.tvOrderNo, String.format(getOrderNoPrefix() + "%s", orderNo));
                ImageView ivImage = holder.getView(R.id.ivImage);
                // A target left from an earlier bind of this recycled view could still be loading;
                // clearing it stops its callback from resizing and overwriting the new row's
                // image.
                Object previousTarget = ivImage.getTag(R.id.ivImage);
                if (previousTarget instanceof SimpleTarget) {
                    Glide.with(getContext()).clear((SimpleTarget<?>) previousTarget);
                    ivImage.setTag(R.id.ivImage, null);
                }
                //没有课程封面时按会员样式展示
                if (TextUtils.isEmpty(courseImg)) {
                    holder.setText(R.id.tvTitle, memberName);
                    String memberNameText = jsonObject.getString("memberName");
                    // Names over four characters break after the fifth: "ABCDEFG" gives "ABCDE", a
                    // newline, then "FG"; a five-character name gives itself plus an empty second
                    // line.
                    holder.setText(R.id.tvTitle1, memberNameText.length() > 4 ? memberNameText.substring(0, 5) + "\n" + memberNameText.substring(5, memberNameText.length()) : memberNameText);
                    ivImage.setTag(R.id.ivImage, Glide.with(getContext())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(memberImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ImageView iv = holder.getView(R.id.ivImage);
                                    int currentW = resource.getWidth();
                                    int currentH = resource.getHeight();
                                    final ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                    //按固定高度等比计算宽度，不超过 dp_300
                                    int maxW = getAdapterContext(ThirdOrderListAdapter.this).getResources().getDimensionPixelSize(R.dimen.dp_300);
                                    // Scales the dp_64 height by the bitmap's aspect ratio: for a
                                    // 200x100 bitmap and dp_64 = 128 px, 128 / 100 * 200 = 256 px,
                                    // which is then capped at dp_300. Zero height with nonzero
                                    // width yields infinity, which the int cast turns into
                                    // Integer.MAX_VALUE, so the cap applies.
                                    int w = (int) ((float) getAdapterResourceContext(ThirdOrderListAdapter.this).getResources().getDimensionPixelSize(R.dimen.dp_64) / currentH * currentW);
                                    layoutParams.width = w > maxW ? maxW : w;
                                    iv.setLayoutParams(layoutParams);
                                    // Draws the decoded bitmap through a second request, with the
                                    // current drawable as placeholder so the view does not go
                                    // blank meanwhile.
                                    Glide.with(getAdapterGlideContext(ThirdOrderListAdapter.this)).load(resource).placeholder(iv.getDrawable()).skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into((iv));
                                }
                            }));
                } else {
                    holder.setText(R.id.tvTitle, courseName);
                    {
                        ImageView iv = holder.getView(R.id.ivImage);
                        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
                        roundedCornersTransform.setRoundedCorners(true, false, true, false);
                        // The later placeholder(int) call replaces the drawable placeholder set
                        // just before it, so the course default shows while loading.
                        RequestOptions options = new RequestOptions()
                                .placeholder(iv.getDrawable()).skipMemoryCache(false).dontAnimate().placeholder(R.drawable.course_cover_one1)
                                .transform(roundedCornersTransform);
                        Glide.with(getContext()).load(courseImg).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenated into a format pattern ahead of the %s for the order number, so it must contain
     * no percent sign.
     */
    public abstract String getOrderNoPrefix();
}
