/*
 * Binds each promotion record JSON to a row: course title, promote link, order number, teacher
 * line, cover image and header tint. A claimed or unclaimed section is chosen by status. A status
 * of "1" shows the receive time, the recipient's nickname and name and a round avatar, and hides
 * tvNull. Any other value shows "暂无" in grey and hides the recipient views. thirdpartyText and
 * thirdpartyNo fall back to a grey "暂无". All reads share one try block, so a failing getString or
 * colour parse stops binding the rest of that row, and the exception is only printed.
 * PromoteRecordListAdapter$1 gets this adapter's context through getAdapterContext.
 */
package com.welvotia.adapter.promote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.GlideEngine;
import com.welvotia.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 推广记录 适配器
 */
public class PromoteRecordListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public PromoteRecordListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        // All three ids go to the same child-click listener, which tells them apart by view id.
        addChildClickViewIds(new int[]{R.id.tvCopy, R.id.tvEdit1, R.id.tvEdit2});
    }

    /**
     * 供同包的标签适配器取得 Context
     */
    public static Context getAdapterContext(PromoteRecordListAdapter adapter) {
        // Static, so the tag adapter in this package can call it with the adapter it holds; a null
        // argument throws NullPointerException.
        return adapter.getContext();
    }

    // fragment 参数未使用
    public PromoteRecordListAdapter(int layoutResId, ArrayList<JSONObject> data, MVPBaseFragment fragment) {
        this(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvTitle, item.getString("name"))
                    .setText(R.id.tvPromoteLinks, item.getString("promoteLinks"))
                    .setText(R.id.tvOrderNo, item.getString("orderNo"));

            helper.setText(R.id.tvName, item.getString("masterTeacherName") + ": " + item.getString("teacherConclusion"));

            // The status is compared as a string, and getString returns a JSON number in its
            // string form, so a numeric 1 also matches "1".
            switch (item.getString("status")) {
                case "1":
                    helper.setText(R.id.tvReceiveTime, item.getString("receiveTime"))
                            .setText(R.id.tvStatus, "已领取");

                    helper.setText(R.id.tvToUserNickName, item.getString("toUserNickName"))
                            .setText(R.id.tvToUserName, item.getString("toUserName"));
                    //加载头像
                    Glide.with(getContext())
                            .load(item.getString("toUserImageUrl"))
                            .transform(new CircleCrop())
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) helper.getView(R.id.ivToUserImageUrl));

                    helper.setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.color_ff8200));
                    helper.setTextColor(R.id.tvReceiveTime, getContext().getResources().getColor(R.color.color_525252));

                    // setGone(id, false) shows a view and true hides it; because rows are
                    // recycled, each branch sets all three views so that no state carries over
                    // from an earlier item.
                    helper.setGone(R.id.rlyUserImage, false)
                            .setGone(R.id.rlyUserName, false)
                            .setGone(R.id.tvNull, true);

                    break;
                default:
                    // Every status other than "1", including an empty string, lands here.
                    helper.setText(R.id.tvReceiveTime, "暂无")
                            .setText(R.id.tvStatus, "未领取");
                    helper.setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.color_999999));
                    helper.setTextColor(R.id.tvReceiveTime, getContext().getResources().getColor(R.color.color_999999));
                    helper.setGone(R.id.rlyUserImage, true)
                            .setGone(R.id.rlyUserName, true)
                            .setGone(R.id.tvNull, false);
                    break;
            }

            // isNull is true both for an absent key and for JSON null, so either case shows "暂无"
            // instead of getString throwing or returning "null".
            if (item.isNull("thirdpartyText")) {
                helper.setText(R.id.tVThirdpartyText, "暂无");
                helper.setTextColor(R.id.tVThirdpartyText, getContext().getResources().getColor(R.color.color_999999));
            } else {
                helper.setText(R.id.tVThirdpartyText, item.getString("thirdpartyText"));
                // The colour is set in both branches because a recycled row may still carry the
                // grey from an earlier item.
                helper.setTextColor(R.id.tVThirdpartyText, getContext().getResources().getColor(R.color.color_525252));
            }

            // This uses the same null handling as thirdpartyText, applied to the third-party
            // number.
            if (item.isNull("thirdpartyNo")) {
                helper.setTextColor(R.id.tvThirdpartyNo, getContext().getResources().getColor(R.color.color_999999));
                helper.setText(R.id.tvThirdpartyNo, "暂无");
                TextView tv = new TextView(getContext());
            } else {
                helper.setText(R.id.tvThirdpartyNo, item.getString("thirdpartyNo"));
                helper.setTextColor(R.id.tvThirdpartyNo, getContext().getResources().getColor(R.color.color_525252));
            }
            // The cover and header tint are set last, so any earlier failure in this try block
            // also leaves them unset.
            String url = item.getString("coverUrl");
            String coverCosKey = item.getString("coverCosKey");
            GlideEngine.loadImage(getContext(), url, coverCosKey, (ImageView) helper.getView(R.id.ivImage));
            String color = item.getString("titleBgColor");
            // mutate() keeps this tint from spreading to other rows that share the same background
            // resource.
            GradientDrawable gradientDrawable = (GradientDrawable) helper.getView(R.id.llyContent1).getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
