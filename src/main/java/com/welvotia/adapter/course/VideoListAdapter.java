/*
 * Renders courses, each given as a JSONObject, as cover cards with name, summary, progress, time
 * left, last lesson and a study button. Convert fills all the texts first, then lets each later
 * check override the earlier ones, and ends with the lesson-count check that settles whether the
 * button is visible. A missing key makes getString throw; the catch only logs it, so the views
 * after the failing key keep their previous content.
 */
package com.welvotia.adapter.course;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Button;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.util.GlideUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class VideoListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public VideoListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        // Taps on the study button are routed to the adapter's child click listener.
        addChildClickViewIds(R.id.btnPlayConfirm);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, JSONObject jsonObject) {
        try {
            viewHolder.setText(R.id.tvName, jsonObject.getString("name"));
            viewHolder.setText(R.id.tvCourseConclusion, String.format("%s", jsonObject.getString("courseConclusion")))
                    .setText(R.id.tvLessonsCount, String.format("已学 %s / %s节", jsonObject.getString("finishLessonsCount"), jsonObject.getString("totalLessonsCount")))
                    .setText(R.id.tvTimeRemaining, String.format("结课剩余：%s天", jsonObject.getString("timeRemaining")))
                    .setText(R.id.tvHistoryLessonsName, jsonObject.getString("historyLessonsName"));
            // String comparison only: "4"/"4" shows the finished text, "0"/"0" shows the
            // not-started text, and "1"/"4" keeps "已学 1 / 4节".
            if (TextUtils.equals(jsonObject.getString("finishLessonsCount"), jsonObject.getString("totalLessonsCount"))) {
                if (TextUtils.equals(jsonObject.getString("finishLessonsCount"), "0")) {
                    viewHolder.setText(R.id.tvLessonsCount, "还未开始学习");
                } else {
                    viewHolder.setText(R.id.tvLessonsCount, "已学完");
                }
            }
            RoundedCornersTransform mTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4f));
            mTransform.setRoundedCorners(true, false, true, false);
            // The cover gets a 4dp rounded transform, a placeholder while loading, and no load
            // animation.
            RequestOptions option = new RequestOptions().placeholder(R.drawable.course_cover_one).transform(mTransform).dontAnimate();
            GlideUtils.INSTANCE.displayUrlWithOptions(jsonObject.getString("coverUrl"), viewHolder.getView(R.id.ivImage), option);
            Button btn = viewHolder.getView(R.id.btnPlayConfirm);
            // The label reads "继续学习" when the course has any historyLessonsNo and "进入学习"
            // otherwise; only emptiness is checked.
            if (!TextUtils.isEmpty(jsonObject.getString("historyLessonsNo"))) {
                btn.setText("继续学习");
            } else {
                btn.setText("进入学习");
            }

            // With status "2", a row whose vipFlag is "0" loses the button and shows the expired
            // text in the time label; any other flag keeps the button and hides the time label.
            if (TextUtils.equals(jsonObject.getString("status"), "2")) {
                if (TextUtils.equals(jsonObject.getString("vipFlag"), "0")) {
                    viewHolder.setGone(R.id.btnPlayConfirm, true);
                    viewHolder.setText(R.id.tvTimeRemaining, "已过期");
                } else {
                    viewHolder.setGone(R.id.btnPlayConfirm, false);
                    viewHolder.setGone(R.id.tvTimeRemaining, true);
                }
            } else if (TextUtils.equals(jsonObject.getString("status"), "3")) {
                viewHolder.setGone(R.id.btnPlayConfirm, false);
                viewHolder.setGone(R.id.tvTimeRemaining, true);
            } else {
                viewHolder.setGone(R.id.btnPlayConfirm, false);
                if (TextUtils.equals(jsonObject.getString("vipFlag"), "0")) {
                    viewHolder.setGone(R.id.tvTimeRemaining, false);
                    // "永久有效" passes through unchanged; any other value becomes a day count, so "7"
                    // becomes "结课剩余：7天".
                    viewHolder.setText(R.id.tvTimeRemaining, !TextUtils.equals(jsonObject.getString("timeRemaining"), "永久有效") ? String.format("结课剩余：%s天", jsonObject.getString("timeRemaining")) : "永久有效");
                } else {
                    viewHolder.setGone(R.id.tvTimeRemaining, true);
                }
            }
            // Because this runs last, it decides the button's visibility over every status rule
            // above: a course with 0 total lessons never shows it, and any other count shows it.
            if(!TextUtils.equals(jsonObject.getString("totalLessonsCount"),"0")) {
                viewHolder.setGone(R.id.btnPlayConfirm, false);
            } else {
                viewHolder.setGone(R.id.btnPlayConfirm, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
