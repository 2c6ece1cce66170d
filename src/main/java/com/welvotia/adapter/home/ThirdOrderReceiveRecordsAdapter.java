/*
 * Lists third-party order receive records. Item types 1 and 2 map to different layouts but are
 * bound by the same code from the item's JSONObject. Each row shows the two phone numbers, an
 * order number whose label depends on thirdParty, and either a member card or a course cover. A
 * member card image is loaded as a bitmap and sized to a fixed height. Any exception while binding
 * is caught and printed, leaving the row partly bound.
 */
package com.welvotia.adapter.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.util.GlideUtils;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public class ThirdOrderReceiveRecordsAdapter extends BaseMultiItemQuickAdapter<DouyinOrderMultiItemModel, BaseViewHolder> {

    public ThirdOrderReceiveRecordsAdapter(List<DouyinOrderMultiItemModel> data) {
        super(data);
        addItemType(1, R.layout.item_receive_record_course);
        addItemType(2, R.layout.item_receive_record_vip);
    }

    /**
     * The image is scaled to the dp_64 height while keeping its aspect ratio, and its width is
     * capped at dp_300. For example, a 200×100 bitmap at a 128 px height gives a ratio of 1.28 and
     * a width of 256.
     */
    private Unit fitCourseImage(BaseViewHolder helper, Bitmap resource, Transition<? super Bitmap> transition) {
        ImageView ivImage = helper.getView(R.id.ivImage);
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        int width = resource.getWidth();
        int height = resource.getHeight();
        int maxWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
        int fitHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_64);
        // A bitmap height of 0 makes the ratio infinite, the int cast then gives
        // Integer.MAX_VALUE, and the cap reduces that to maxWidth.
        float ratio = (float) fitHeight / (float) height;
        int newWidth = (int) (ratio * width);
        if (newWidth > maxWidth) {
            newWidth = maxWidth;
        }
        layoutParams.width = newWidth;
        ivImage.setLayoutParams(layoutParams);
        // The current drawable is used as the placeholder so the view keeps its old picture until
        // the new bitmap is displayed.
        GlideUtils.INSTANCE.displayBitmapWithOptions(resource, ivImage, new RequestOptions().placeholder(ivImage.getDrawable()));
        return null;
    }

    @Override
    public void convert(BaseViewHolder helper, DouyinOrderMultiItemModel item) {
        try {
            int itemType = item.getItemType();
            // Items of any other type bind nothing.
            if (itemType == 1 || itemType == 2) {
                JSONObject jsonObject = item.getJsonObject();

                // getString throws JSONException for a missing key. The catch below handles it, so
                // later fields of this row stay unbound.
                String receivingPhone = jsonObject.getString("receivingPhone");
                String realReceivingPhone = jsonObject.getString("realReceivingPhone");
                helper.setText(R.id.tvPhone2, String.format("领取号码：%s", realReceivingPhone));
                helper.setText(R.id.tvPhone1, String.format("收货号码：%s", receivingPhone));

                String orderNo = jsonObject.getString("orderNo");
                String courseImg = jsonObject.getString("courseImg");
                String courseName = jsonObject.getString("courseName");
                String memberImg = jsonObject.getString("memberImg");
                String memberName = jsonObject.getString("memberName");

                // This is the default label, used when thirdParty is empty or a value other than
                // "7" or "1".
                String orderContent = "第三方订单号";

                String thirdParty = jsonObject.getString("thirdParty");
                // Only "7" and "1" set an indicator and show record_from; other values hide it.
                helper.setGone(R.id.record_from, true);
                if(!TextUtils.isEmpty(thirdParty)){
                    if("7".equals(thirdParty)){
                        String wxShopOrderNo = "订单号";
                        // The label becomes the thirdPartyName field followed by "订单号".
                        orderContent = jsonObject.getString("thirdPartyName") + wxShopOrderNo;
                        ImageView ivTopRight = helper.getView(R.id.record_from);
                        ivTopRight.setImageResource(R.drawable.receive_wx_shop_record_indicator);
                        helper.setGone(R.id.record_from, false);
                    }else if("1".equals(thirdParty)){
                        String wxShopOrderNo = "订单号";
                        orderContent = jsonObject.getString("thirdPartyName") + wxShopOrderNo;
                        ImageView ivTopRight = helper.getView(R.id.record_from);
                        ivTopRight.setImageResource(R.drawable.receive_dou_yin_shop_record_indicator);
                        helper.setGone(R.id.record_from, false);
                    }
                }
                // The label is joined into the format string before the order number is inserted.
                // For example, the default label with orderNo "A1" gives "第三方订单号：A1".
                helper.setText(R.id.tvOrderNo, String.format(orderContent + "：%s", orderNo));

                // An empty courseImg means the row shows member card details instead of a course.
                if (TextUtils.isEmpty(courseImg)) {//课程图片为空，显示会员卡信息
                    helper.setText(R.id.tvTitle, memberName);
                    //处理会员卡信息样式
                    String memberNameStr = jsonObject.getString("memberName");
                    // A name longer than four characters is split after its fifth character, so
                    // "ABCDEFG" becomes "ABCDE\nFG" and a five-character name ends with an empty
                    // second line.
                    String tvTitle1 = memberNameStr.length() > 4
                            ? memberNameStr.substring(0, 5) + "\n" + memberNameStr.substring(5) : memberNameStr;
                    helper.setText(R.id.tvTitle1, tvTitle1);

                    //获取图片bitmap 按比例显示到ImageView上
                    helper.getView(R.id.ivImage).setTag(R.id.ivImage, item);
                    GlideUtils.INSTANCE.loadBitmap(memberImg, (bitmap, transition) ->
                            helper.getView(R.id.ivImage).getTag(R.id.ivImage) == item ? fitCourseImage(helper, bitmap, transition) : null);
                } else {//课程信息
                    helper.setText(R.id.tvTitle, courseName);
                    ImageView iv = helper.getView(R.id.ivImage);
                    // Tagging the course item here replaces any member item tag, so a pending
                    // member-image load for this holder is dropped when it finishes.
                    iv.setTag(R.id.ivImage, item);
                    // The corners are rounded with a 4 dp radius, and the error image is shown if
                    // the cover fails to load.
                    RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
                    roundedCornersTransform.setRoundedCorners(true, false, true, false);
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(iv.getDrawable())
                            .skipMemoryCache(false)
                            .dontAnimate().error(R.drawable.course_cover_one1)
                            .transform(roundedCornersTransform);
                    GlideUtils.INSTANCE.displayUrlWithOptions(courseImg, iv, requestOptions);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
