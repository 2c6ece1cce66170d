/*
 * Binds order rows of three view types. Types 1 and 2 share one binding: the order number, the
 * receiving phone numbers, and either a course cover with title or, when the course image is
 * empty, the member name and a member image whose width follows its aspect ratio. Type 3 gets a
 * layout but nothing from the item. The showRealPhone flag decides whether the confirm button and
 * the second phone line appear. The member image loads asynchronously and is matched back to its
 * view through a tag, which the course branch clears. Errors are printed and passed to
 * PgyerSDKManager.a.
 */
package com.welvotia.adapter.home;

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
import com.pgyer.pgyersdk.PgyerSDKManager;

import java.util.List;

import org.json.JSONObject;

public class OrderDouyinMultiAdapter extends BaseMultiItemQuickAdapter<DouyinOrderMultiItemModel, BaseViewHolder> {

    /**
     * Read on every bind, so changing it after construction alters button and phone display on the
     * next refresh, but not which layouts are registered.
     */
    public boolean showRealPhone;

    public OrderDouyinMultiAdapter(List<DouyinOrderMultiItemModel> data) {
        super(data);

        addItemType(1, R.layout.item_order_douyin_type1);
        addItemType(2, R.layout.item_order_douyin_type2);
        addItemType(3, R.layout.item_order_douyin_type3);

        // Clicks on btnConfirm reach the adapter's child click listener; only this constructor
        // registers them.
        addChildClickViewIds(new int[]{R.id.btnConfirm});
    }

    public OrderDouyinMultiAdapter(List<DouyinOrderMultiItemModel> data, boolean showRealPhone) {
        super(data);
        this.showRealPhone = showRealPhone;

        addItemType(1, R.layout.item_order_douyin_type1);
        addItemType(2, R.layout.item_order_douyin_type2);
        // With showRealPhone true, type 3 gets no layout here. This constructor also leaves
        // btnConfirm clicks unregistered.
        if (!showRealPhone) {
            addItemType(3, R.layout.item_order_douyin_type3);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, DouyinOrderMultiItemModel item) {
        try {
            switch (item.getItemType()) {
                case 1:
                case 2:
                    // setGone with true hides the view, so the confirm button shows only when real
                    // phones are not shown.
                    helper.setGone(R.id.btnConfirm, showRealPhone);
                    JSONObject jsonObject = item.getJsonObject();
                    String receivingPhone = jsonObject.getString("receivingPhone");

                    // Only real-phone mode writes tvPhone2; the other mode sets tvPhone1 alone.
                    if (showRealPhone) {
                        helper.setText(R.id.tvPhone2, String.format("领取号码：%s", jsonObject.getString("realReceivingPhone")));
                        helper.setText(R.id.tvPhone1, String.format("收货号码：%s", receivingPhone));
                    } else {
                        helper.setText(R.id.tvPhone1, String.format("收货号码：%s", receivingPhone));
                    }

                    String orderNo = jsonObject.getString("orderNo");
                    String courseImg = jsonObject.getString("courseImg");
                    String courseName = jsonObject.getString("courseName");
                    String memberImg = jsonObject.getString("memberImg");
                    String memberName = jsonObject.getString("memberName");

                    helper.setText(R.id.tvOrderNo, String.format("抖店订单号：%s", orderNo));

                    if (TextUtils.isEmpty(courseImg)) {
                        //没有课程封面，显示会员信息
                        helper.setText(R.id.tvTitle, memberName);
                        String memberName1 = jsonObject.getString("memberName");
                        // Names longer than four characters break after the fifth: "ABCDEFG"
                        // becomes "ABCDE" over "FG", and a five-character name ends with an empty
                        // second line.
                        helper.setText(R.id.tvTitle1, memberName1.length() > 4 ?
                                memberName1.substring(0, 5) + "\n" + memberName1.substring(5, memberName1.length()) :
                                memberName1);

                        // The tag records which image URL this view is meant to show, so a late
                        // callback can tell whether the view still belongs to this item.
                        helper.getView(R.id.ivImage).setTag(R.id.ivImage, memberImg);
                        Glide.with(getContext())
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .load(memberImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        //按图片宽高比调整控件宽度
                                        ImageView imageView = helper.getView(R.id.ivImage);
                                        // Drops the bitmap when the view has since been bound to
                                        // another member image or to a course, which sets the tag
                                        // to null.
                                        if (!TextUtils.equals(memberImg, (String) imageView.getTag(R.id.ivImage))) {
                                            return;
                                        }
                                        int w = bitmap.getWidth();
                                        int h = bitmap.getHeight();
                                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                        int maxW = getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
                                        // Scales the width to keep the bitmap's ratio at the dp_64
                                        // height. If dp_64 is 128 px, a 200x100 bitmap gives
                                        // 128/100*200 = 256 px, while 600x100 gives 768 and is
                                        // capped at dp_300. A zero height yields float infinity,
                                        // which the cast turns into Integer.MAX_VALUE before the
                                        // cap limits it.
                                        int i = (int) (getContext().getResources().getDimensionPixelSize(R.dimen.dp_64) / (float) h * w);

                                        layoutParams.width = i > maxW ? maxW : i;
                                        imageView.setLayoutParams(layoutParams);

                                        // The decoded bitmap is handed to a second Glide request
                                        // for display, with the view's current drawable as
                                        // placeholder and no animation.
                                        Glide.with(getContext())
                                                .load(bitmap)
                                                .placeholder(imageView.getDrawable())
                                                .skipMemoryCache(false)
                                                .dontAnimate()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .dontAnimate()
                                                .into(imageView);
                                    }
                                });
                    } else {
                        //有课程封面，显示课程信息
                        helper.setText(R.id.tvTitle, courseName);
                        ImageView imageView = helper.getView(R.id.ivImage);
                        // Clearing the tag makes any pending member-image callback for this view
                        // return without touching it.
                        imageView.setTag(R.id.ivImage, null);

                        /*添加圆角*/
                        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
                        // Two of the four corner flags are on, with a 4 dp radius converted to
                        // pixels by ConvertUtils.
                        transform.setRoundedCorners(true, false, true, false);
                        RequestOptions baseOptions = new RequestOptions()
                                .placeholder(imageView.getDrawable())
                                .skipMemoryCache(false)
                                .dontAnimate()
                                .placeholder(R.drawable.course_cover_one1)
                                .transform(transform);

                        Glide.with(getContext())
                                .load(courseImg)
                                .apply(baseOptions)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .into(imageView);
                    }

                    break;
                // Type 3 rows show only their layout's static content.
                case 3:
                    break;
            }
        } catch (Exception e) {
            // A getString on a missing key lands here, leaving the row only partly bound.
            e.printStackTrace();
            PgyerSDKManager.a(e);
        }
    }
}
