/*
 * Binds one bookcase course per row from a JSONObject. Each row shows the name, summary, progress
 * text, VIP badge, an optional selection badge, a rounded cover image, and a play button. The play
 * button's label depends on the lesson number stored in SPUtils under Config.PLAY_LESSONS_NO, so
 * rows reflect whichever lesson is currently marked as playing. The button is registered as a
 * child click view, so taps reach the adapter's child click listener rather than the row.
 */
package com.welvotia.adapter.course;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.Config;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Each row is a raw JSONObject. Keys are read with optString, so a missing key binds as an empty
 * string. If binding still throws, views not yet set keep whatever the recycled holder showed last.
 */
public class BookCaseListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Registering btnPlayConfirm here is what lets the adapter's child click listener receive play
     * taps.
     */
    public BookCaseListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
        addChildClickViewIds(new int[]{R.id.btnPlayConfirm});
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
        try{
            helper.setText(R.id.tvName, item.optString("name"));
            // Progress defaults to "learned X / Y lessons" built from the two counts, and is
            // overridden just below when they match.
            helper.setText(R.id.tvCourseConclusion, String.format("%s", item.optString("courseConclusion")))
                    .setText(R.id.tvLessonsCount, String.format("已学 %s / %s节", item.optString("finishLessonsCount"), item.optString("totalLessonsCount")))
                    .setText(R.id.tvTimeRemaining, item.optString("remark"))
                    .setText(R.id.tvHistoryLessonsName, item.optString("historyLessonsName"));
            // Counts are compared as strings. "0"/"0" gives "not started yet". "5"/"5" gives
            // "finished". "3"/"5" keeps "learned 3 / 5". Two missing counts are both empty, so
            // they also read as finished.
            if (TextUtils.equals(item.optString("finishLessonsCount"), item.optString("totalLessonsCount"))) {
                if (TextUtils.equals(item.optString("finishLessonsCount"), "0")) {
                    helper.setText(R.id.tvLessonsCount, "还未开始学习");
                } else {
                    helper.setText(R.id.tvLessonsCount, "已学完");
                }
            }
            if (TextUtils.equals(item.optString("courseVipFlag"), "1")) {
                helper.setBackgroundResource(R.id.ivVipFlag1, R.drawable.tag_book_vip);
            } else {
                helper.setBackgroundResource(R.id.ivVipFlag1, R.drawable.tag_book_jingpin1);
            }
            // The selection badge is touched only when both keys exist, so getString cannot throw
            // here. It is visible only when ShowselectedItem is "1", and it shows the selected
            // drawable when selectedItem is "1".
            if (item.has("ShowselectedItem") && item.has("selectedItem")) {
                if (TextUtils.equals(item.getString("selectedItem"), "1")) {
                    helper.setBackgroundResource(R.id.ivVipFlag, R.drawable.tag_account_add_coin_sel);
                } else {
                    helper.setBackgroundResource(R.id.ivVipFlag, R.drawable.tag_account_add_coin_sel1);
                }
                helper.setGone(R.id.ivVipFlag, !TextUtils.equals(item.getString("ShowselectedItem"), "1"));
            }
            ImageView ivImage = helper.getView(R.id.ivImage);
            // Rounds the cover with a 4dp radius on the corners picked by setRoundedCorners. A
            // failed load shows the course cover resource.
            RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
            transform.setRoundedCorners(true, false, true, false);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.course_cover_one)
                    .transform(transform);
            Glide.with(getContext())
                    .load(item.optString("coverUrl"))
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(ivImage.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(ivImage);

            Button btnPlay = helper.getView(R.id.btnPlayConfirm);
            // The label reads "playing..." only when the stored lesson number is non-empty, equals
            // this row's historyLessonsNo, and the CloseImage_KEY flag is false. Otherwise it
            // reads "play".
            if (TextUtils.isEmpty(SPUtils.getInstance().getString(Config.PLAY_LESSONS_NO)) || !TextUtils.equals(SPUtils.getInstance().getString(Config.PLAY_LESSONS_NO),item.optString("historyLessonsNo")) || SPUtils.getInstance().getBoolean("CloseImage_KEY")){
                btnPlay.setText("播放");
            }else{
                btnPlay.setText("播放中...");
            }
            // Shows or hides the play button from status and vipFlag. Only status "2" with vipFlag
            // "0" hides it.
            if (TextUtils.equals(item.optString("status"), "2")) {
                if (TextUtils.equals(item.optString("vipFlag"), "0")) {
                    helper.setGone(R.id.btnPlayConfirm, true);
                } else {
                    helper.setGone(R.id.btnPlayConfirm, false);
                }
            } else if (TextUtils.equals(item.optString("status"), "3")) {
                helper.setGone(R.id.btnPlayConfirm, false);
            } else {
                helper.setGone(R.id.btnPlayConfirm, false);
            }

            // This check runs last and always sets visibility, so the button's final state depends
            // only on totalLessonsCount. "0" hides it. Any other value, including a missing one,
            // shows it.
            if (!TextUtils.equals(item.optString("totalLessonsCount"), "0")){
                helper.setGone(R.id.btnPlayConfirm, false);
            } else {
                helper.setGone(R.id.btnPlayConfirm, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
