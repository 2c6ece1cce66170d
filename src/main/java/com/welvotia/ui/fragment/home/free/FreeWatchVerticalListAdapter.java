/*
 * Binds each free video to a grid cell for FreeWatchListFragment and works on the list that the
 * fragment passes in. convert shows the formatted play count only when it is above zero. It loads
 * the cover through GlideUtils, cropped to the view, with a fallback drawable on error.
 */
package com.welvotia.ui.fragment.home.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.NumberUtil;
import com.welvotia.R;
import com.welvotia.bean.FreeVideoInfoBean;
import com.welvotia.util.GlideUtils;

import java.util.List;

public class FreeWatchVerticalListAdapter extends BaseQuickAdapter<FreeVideoInfoBean, BaseViewHolder> {

    public FreeWatchVerticalListAdapter(int layoutResId, List<FreeVideoInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FreeVideoInfoBean item) {
        final View countContainer = helper.getView(R.id.video_play_count_container_view);
        final TextView pCount = helper.getView(R.id.video_play_count);
        // The container is hidden for zero or negative counts, and the else branch also resets a
        // reused cell whose earlier item had a count.
        if (item.videoPlayCount > 0) {
            pCount.setText(NumberUtil.formatCount(item.videoPlayCount));
            countContainer.setVisibility(View.VISIBLE);
        } else {
            countContainer.setVisibility(View.GONE);
        }
        final ImageView videoCover = helper.getView(R.id.video_cover);
        GlideUtils.INSTANCE.displayUrlWithOptions(item.videoCover, videoCover, new RequestOptions()
                .error(R.drawable.course_cover_one1)
                .centerCrop());
    }

}
