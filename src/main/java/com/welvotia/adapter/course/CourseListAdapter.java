/*
 * Binds a purchased-course row from a JSONObject: title, summary, progress text, remaining
 * validity, button label, cover, a title background tinted from titleBgColor and a flow of label
 * tags in the same tint. convert fills the texts first and then overwrites them through a fixed
 * series of checks, so a later check wins over an earlier one. bindLabelTags reuses the color
 * string convert read. A JSONException or a bad color string stops the rest of the row and is
 * caught and printed in convert.
 */
package com.welvotia.adapter.course;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.GlideEngine;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    protected CourseListAdapter() {
        super(0, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try {
            // The header block shows only on the row at position 0; every other row hides it, and
            // this runs on each bind so a recycled row is reset.
            helper.setGone(R.id.rlyTitle, helper.getLayoutPosition() != 0);
            helper.setText(R.id.tvTitle, item.getString("name")).setText(R.id.tvDes, item.getString("courseConclusion"))
                    .setText(R.id.tvLessons, String.format("已学%S/%S节",item.getString("finishLessonsCount"),item.getString("totalLessonsCount")))
                    .setText(R.id.tvValidDayCount, String.format("剩余有效期：%s天", item.getString("timeRemaining")))
                    .setText(R.id.tvNumber, "共" + item.getString("totalLessonsCount") + "节");
            String courseCoverUrl = item.getString("coverUrl");
            //进度
            if (TextUtils.equals(item.getString("finishLessonsCount"), item.getString("totalLessonsCount"))) {
                // Counts are compared as strings, so "3" of "3" gives 已学完; the next check runs
                // afterwards and overwrites this for "0" of "0", which ends as 还未开始学习.
                helper.setText(R.id.tvLessons, "已学完");
            }
            if (TextUtils.equals(item.getString("finishLessonsCount"), "0")) {
                helper.setText(R.id.tvLessons, "还未开始学习");
            }
            GlideEngine.loadImage(getContext(), courseCoverUrl, item.getString("coverCosKey"), helper.getView(R.id.ivImage));
            // enableFlag "1" swaps the day count for 永久有效, but the disabledFlag check below runs
            // later and puts 已过期 over either text.
            if (TextUtils.equals(item.getString("enableFlag"), "1")) {
                helper.setText(R.id.tvValidDayCount, String.format("剩余有效期：%s", "永久有效"));
            }

            //按钮
            if (TextUtils.equals(item.getString("disabledFlag"), "1")) {
                // Expiry wins over progress for the button: disabledFlag "1" gives 重新购买 even when
                // no lesson is done; otherwise a count of "0" gives 开始学习 and any other count gives
                // 继续学习.
                helper.setText(R.id.tvValidDayCount, "已过期");
                helper.setText(R.id.btnConfirm, "重新购买");
            } else if (TextUtils.equals(item.getString("finishLessonsCount"), "0")) {
                helper.setText(R.id.btnConfirm, "开始学习");
            } else {
                helper.setText(R.id.btnConfirm, "继续学习");
            }


            String color = item.getString("titleBgColor");
            // mutate() gives this row's background its own drawable state, so tinting it does not
            // change other views built from the same resource; the cast expects a GradientDrawable
            // background.
            GradientDrawable titleTopDrawable = (GradientDrawable) helper.getView(R.id.llyContent1).getBackground().mutate();
            titleTopDrawable.setColor(Color.parseColor(color));


            bindLabelTags(helper, item, color);


            String teacherConclusion = item.getString("masterTeacherName") + ": " + item.getString("teacherConclusion");//老师的
            helper.setText(R.id.tvName, teacherConclusion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects each labels entry's labelText in order and gives the tag layout a new adapter that
     * inflates one tinted TextView per text; an empty array leaves no tags. Text and a 1-pixel
     * stroke use the full color, while the fill inserts alpha 17 hex after the #, so #FF6600
     * becomes #17FF6600, a faint wash of the same hue.
     */
    public final void bindLabelTags(@NotNull BaseViewHolder helper, JSONObject item, String color) throws JSONException {
        JSONArray lables = item.getJSONArray("labels");

        ArrayList<String> labelsList = new ArrayList<>();
        for (int i = 0; i < lables.length(); i++) {
            JSONObject lable = lables.getJSONObject(i);
            String labelText = lable.getString("labelText");
            labelsList.add(labelText);
        }

        TagFlowLayout tagLayout = helper.getView(R.id.tag);
        tagLayout.setAdapter(new TagAdapter<String>(labelsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView item = (TextView) LayoutInflater.from(CourseListAdapter.this.getContext()).inflate(R.layout.item_search_tag4, tagLayout, false);
                item.setTextColor(Color.parseColor(color));
                GradientDrawable labelDrawable = (GradientDrawable) item.getBackground().mutate();
                labelDrawable.setStroke(1, Color.parseColor(color));
                labelDrawable.setColor(Color.parseColor(color.replace("#", "#17")));
                item.setBackground(labelDrawable);
                item.setText(s);
                return item;
            }
        });
    }

}
