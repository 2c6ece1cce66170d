/*
 * Binds each FreeVideoInfoBean to one full-page row: an optional goods bar with a title and a
 * rounded cover, the video name, and a looping player whose source comes from the decrypted video
 * URL. The adapter only sets the players up and does not start them; TikTokFragment starts and
 * stops playback as pages settle. Taps on the player and on the goods bar go back to the host
 * through item-child click callbacks.
 */
package com.welvotia.ui.fragment.home.free;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.util.UrlConfigString;
import com.welvotia.R;
import com.welvotia.bean.FreeVideoInfoBean;
import com.welvotia.ui.video.CustomMedia.JZMediaAliyun;
import com.welvotia.ui.video.JzvdStdTikTok;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.QiNiuHex;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TikTokAdapter extends BaseQuickAdapter<FreeVideoInfoBean, BaseViewHolder> {
    /**
     * Registering both ids sends taps on the player and on the goods bar, with the row position,
     * to the item-child click listener.
     */
    public TikTokAdapter(int layoutResId, @Nullable List<FreeVideoInfoBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.videoplayer, R.id.rlyGoods);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, FreeVideoInfoBean item) {
        if (TextUtils.isEmpty(item.targetText)) {
            // Rows are recycled, so every bind hides or shows the bar explicitly. Without this, a
            // reused row would keep the goods bar of its previous item.
            holder.setGone(R.id.rlyGoods,true);
        }else {
            holder.setGone(R.id.rlyGoods,false);
            holder.setText(R.id.course_name, item.targetTitle);
            ImageView imageView = holder.getView(R.id.course_cover);
            // The corner radius is 4 dp, converted to pixels for the device density.
            RoundedCornersTransform cornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4.0f));
            cornersTransform.setRoundedCorners(true, false, true, false);
            // The placeholder is shown until the cover loads, and dontAnimate turns off Glide's
            // transition animation for this load.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.course_cover_one1)
                    .transform(cornersTransform).dontAnimate();
            GlideUtils.INSTANCE.displayUrlWithOptions(item.targetImageUrl, imageView, requestOptions);
        }
        holder.setText(R.id.video_name, item.videoName);
        // videoUrl arrives encrypted. If it is empty, or decrypts to an empty string, this bind
        // sets a source with no URL on the player.
        String url = TextUtils.isEmpty(item.videoUrl) ? null : QiNiuHex.decryptDes(item.videoUrl, UrlConfigString.signKey);
        JZDataSource jzDataSource = new JZDataSource(TextUtils.isEmpty(url) ? null : url, "");
        // Looping makes the player restart the clip when it reaches the end.
        jzDataSource.looping = true;
        JzvdStdTikTok jzvdStdTikTok = holder.getView(R.id.videoplayer);
        // Binds the source to this row's player without starting it and selects JZMediaAliyun as
        // the playback engine. Playback starts later, through the fragment's setCurrentPosition.
        jzvdStdTikTok.setUp(jzDataSource, 0, JZMediaAliyun.class);
    }
}
