/*
 * Binds short-video rows from JSON objects: each row shows a business name and title, a goods bar,
 * and a looping player. One adapter-wide hideGoods flag hides the goods bar and title on every
 * row. The player reports changes to that flag, and the adapter then repaints only the current row
 * through the payload path, which toggles visibility without setting up the player source again.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;

import cn.jzvd.JZDataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.welvotia.R;
import com.welvotia.ui.video.CustomMedia.JZMediaAliyun;
import com.welvotia.ui.video.JzvdStdTikTok;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class TikTokAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Shared by all rows; rows other than the one refreshed pick up a change only when they are
     * next bound.
     */
    public boolean hideGoods = false;

    public TikTokAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    /**
     * Adds click forwarding for the player view and goods bar, which the two-argument constructor
     * does not.
     */
    public TikTokAdapter(int layoutResId, ArrayList<JSONObject> data, MVPBaseFragment fragment) {
        this(layoutResId, data);
        addChildClickViewIds(R.id.videoplayer, R.id.rlyGoods);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, JSONObject item, @NotNull List<?> payloads) {
        super.convert(holder, item, payloads);
        // An empty payload list means a full bind; any payload means a partial refresh of
        // visibility only.
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            //局部刷新：只更新商品栏和标题的显示状态
            try {
                if (!hideGoods) {
                    // The goods bar is hidden when businessNo is empty; a missing key throws
                    // JSONException, caught below.
                    holder.setGone(R.id.rlyGoods, TextUtils.isEmpty(item.getString("businessNo")));
                    holder.setGone(R.id.tvVideoTitle, false);
                } else {
                    holder.setGone(R.id.rlyGoods, true);
                    holder.setGone(R.id.tvVideoTitle, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, JSONObject item) {
        try {
            final String title = item.getString("title");
            final String businessName = item.getString("businessName");
            holder.setText(R.id.tvtitle, businessName).setText(R.id.tvVideoTitle, title);

            if (!hideGoods) {
                holder.setGone(R.id.rlyGoods, TextUtils.isEmpty(item.getString("businessNo")));
                holder.setGone(R.id.tvVideoTitle, false);
            } else {
                holder.setGone(R.id.rlyGoods, true);
                holder.setGone(R.id.tvVideoTitle, true);
            }
            String fileUrl = item.getString("fileUrl");
            final JZDataSource jzDataSource = new JZDataSource(fileUrl, "");
            // Looping makes the clip restart at its end instead of stopping.
            jzDataSource.looping = true;
            JzvdStdTikTok jzVideoPlayerStandard = holder.getView(R.id.videoplayer);
            // hideGoods is shared by every item. A change notifies only this row, with the new
            // value as payload, so it takes the partial-refresh branch.
            jzVideoPlayerStandard.setonTikTokListener(hideGood -> {
                if (hideGoods != hideGood) {
                    hideGoods = hideGood;
                    notifyItemChanged(holder.getAdapterPosition(), hideGood);
                }
            });
            // Passes JZMediaAliyun as the playback engine class for this source.
            jzVideoPlayerStandard.setUp(jzDataSource, 0, JZMediaAliyun.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
