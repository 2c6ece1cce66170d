/*
 * Binds a horizontal list of free videos with two row types registered in the constructor: type 1
 * is a video card with cover and play count, and type 2 a trailing tip with a "more" control.
 * Clicks are forwarded to a single FreeWatchListClick set through setClickListener. Cards report
 * their position through onItemClick, and the tip reports onMoreClick.
 */
package com.welvotia.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.NumberUtil;
import com.welvotia.R;
import com.welvotia.bean.FreeVideoInfoWrapper;
import com.welvotia.util.GlideUtils;

import java.util.List;

public class FreeWatchHorizontalListAdapter extends BaseMultiItemQuickAdapter<FreeVideoInfoWrapper, BaseViewHolder> {
    public FreeWatchListClick clickListener;

    public FreeWatchHorizontalListAdapter(List<FreeVideoInfoWrapper> data) {
        super(data);
        addItemType(1, R.layout.item_free_watch_horizontal);
        addItemType(2, R.layout.item_free_watch_tip);
    }

    @Override
    public void convert(BaseViewHolder helper, FreeVideoInfoWrapper item) {
        switch (item.getItemType()) {
            case 1: {
                View playCountLayout = helper.getView(R.id.video_play_count_container_view);
                TextView videoPlayCount = (TextView) helper.getView(R.id.video_play_count);
                // The count container is hidden when the count is 0 or below, and shown with the
                // NumberUtil-formatted count otherwise.
                if (item.mVideoInfo.videoPlayCount > 0) {
                    videoPlayCount.setText(NumberUtil.formatCount(item.mVideoInfo.videoPlayCount));
                    playCountLayout.setVisibility(View.VISIBLE);
                } else {
                    playCountLayout.setVisibility(View.GONE);

                }
                ImageView imageView = helper.getView(R.id.ivBookCover);

                // The position is looked up with getItemPosition when the cover is clicked rather
                // than captured at bind time, so it follows later inserts and removals. The
                // listener is also read at click time, so it may be set after binding.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(getItemPosition(item));
                        }
                    }
                });
                // The same drawable serves as placeholder and error image, and the cover is
                // centre-cropped.
                GlideUtils.INSTANCE.displayUrlWithOptions(item.mVideoInfo.videoCover, imageView, new RequestOptions().placeholder(R.drawable.course_cover_one1).error(R.drawable.course_cover_one1).centerCrop());
            }
            break;
            case 2: {
                View view = helper.getView(R.id.check_more);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onMoreClick();
                        }
                    }
                });
            }
            break;
            default:
                break;
        }

    }

    /**
     * Callback for the two clickable targets; onItemClick receives the adapter position of a video
     * card.
     */
    public interface FreeWatchListClick {
        void onItemClick(int position);

        void onMoreClick();
    }

    public void setClickListener(FreeWatchListClick clickListener) {
        this.clickListener = clickListener;
    }
}
