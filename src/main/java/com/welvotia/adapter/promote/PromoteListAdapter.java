/*
 * Binds each promotion item, held as a JSONObject, to a list row: title, summary, lesson count,
 * issued and remaining counts, cover image and teacher line. It also tints the row header with the
 * item's titleBgColor and fills a tag flow layout from arrayLabels. convert does all reads inside
 * one try block, so a missing key or a colour that Color.parseColor rejects stops binding at that
 * point. The remaining views of that row then keep whatever they showed before, and the exception
 * is only printed. bindLabels receives the same colour string, and each tag view reuses it for
 * text, border and fill.
 */
package com.welvotia.adapter.promote;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.GlideEngine;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广列表 适配器
 */
public class PromoteListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public PromoteListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        // Registers llyContent so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(new int[]{R.id.llyContent});
    }

    // fragment 参数未使用
    public PromoteListAdapter(int layoutResId, ArrayList<JSONObject> data, MVPBaseFragment fragment) {
        this(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            helper.setText(R.id.tvTitle, item.getString("name"))
                    .setText(R.id.tvDes, item.getString("courseConclusion"))
                    .setText(R.id.tvNumber, "共" + item.getString("lessonsCount") + "节");
            // Both counts are inserted as strings through %s; for example, salesQuantity 3 and
            // allottedQuantity 7 give "已发放3人/剩余分配7".
            helper.setText(R.id.tvValidDayCount, String.format("已发放%s人/剩余分配%s", item.getString("salesQuantity"), item.getString("allottedQuantity")));
            String url = item.getString("coverUrl");
            String coverCosKey = item.getString("coverCosKey");
            GlideEngine.loadImage(getContext(), url, coverCosKey, (ImageView) helper.getView(R.id.ivImage));
            String color = item.getString("titleBgColor");
            // mutate() gives this row its own drawable state, so setting the colour does not
            // recolour other rows whose background comes from the same resource; the cast needs
            // the background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) helper.getView(R.id.llyContent1).getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(color));
            //标签
            bindLabels(helper, item, color);

            helper.setText(R.id.tvName, item.getString("masterTeacherName") + ": " + item.getString("teacherConclusion"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 绑定标签
     */
    public final void bindLabels(@NotNull BaseViewHolder helper, JSONObject item, String color) throws JSONException {
        // If arrayLabels is missing or is not an array, the JSONException reaches the catch in
        // convert, so the tags and the teacher line set after this call are skipped.
        JSONArray arrayLabels = item.getJSONArray("arrayLabels");
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayLabels.length(); i++) {
            JSONObject jsonObject = arrayLabels.getJSONObject(i);
            labels.add(jsonObject.getString("labelText"));
        }

        TagFlowLayout tagLayout = helper.getView(R.id.tag);
        // A new TagAdapter is set on every bind, so a recycled row shows only this item's labels;
        // the anonymous class captures color and parses it each time a tag view is built.
        tagLayout.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_search_tag, tagLayout, false);
                tv.setTextColor(Color.parseColor(color));
                GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground().mutate();
                gradientDrawable.setStroke(1, Color.parseColor(color));
                // Inserting "17" after '#' turns "#3A7BFF" into "#173A7BFF", which
                // Color.parseColor reads as #AARRGGBB, so the fill keeps the hue at alpha 0x17
                // while text and border stay opaque; this only works when color has the six-digit
                // form.
                gradientDrawable.setColor(Color.parseColor(color.replace("#", "#" + 17)));
                tv.setBackground(gradientDrawable);
                tv.setText(s);
                return tv;
            }
        });
    }

}
