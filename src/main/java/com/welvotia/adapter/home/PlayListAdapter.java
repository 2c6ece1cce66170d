/*
 * Binds a numbered play list from JSONObjects, with an icon chosen by lesson type, a study flag,
 * and a row background tinted with themeColor.
 */
package com.welvotia.adapter.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.util.List;

public class PlayListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public String themeColor;
    /**
     * themeColor must be set before binding; if it is null or not a colour string, the exception
     * is caught and printed and the row stays partly bound.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            ImageView ivPlay = helper.getView(R.id.ivPlay);
            if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                ivPlay.setBackgroundResource(R.drawable.home_icon4);
            } else {
                ivPlay.setBackgroundResource(R.drawable.home_icon6);
            }
            // tvStudyFlag is hidden when buyFlag is "1" or studyFlag is "0". The number is "0"
            // plus the 1-based position, so position 0 gives "01 " and position 9 gives "010 ".
            // The replace turns a colour such as "#FF8200" into "#D0FF8200", the same colour with
            // alpha D0.
            helper.setGone(R.id.tvStudyFlag, TextUtils.equals(item.getString("buyFlag"), "1") || TextUtils.equals(item.getString("studyFlag"), "0"))
                    .setText(R.id.tvTitle, String.valueOf("0"+(helper.getLayoutPosition()+1)+" ")+item.getString("name"))
                    .setText(R.id.tvNumber, "0"+(helper.getLayoutPosition()+1)+" ")
                    .setTextColor(R.id.tvNumber,Color.parseColor(themeColor.replace("#","#D0")));
            // mutate keeps the tint and alpha from reaching other views that share this background
            // drawable; alpha 13 of 255 leaves about 5% opacity.
            GradientDrawable background = (GradientDrawable) helper.getView(R.id.rly).getBackground().mutate();
            background.setColor(Color.parseColor(themeColor));
            background.setAlpha(13);
            helper.getView(R.id.tvNumber).setAlpha(0.03f);
            helper.getView(R.id.tvNumber).setVisibility(View.GONE);
            helper.getView(R.id.rly).setBackground(background);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected PlayListAdapter() {
        super(0, null);
    }

    public PlayListAdapter(int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }
}
