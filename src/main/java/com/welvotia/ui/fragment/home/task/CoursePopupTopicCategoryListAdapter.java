/*
 * Shows topic categories as a list of names and marks the selected one by style alone: convert
 * reads each bean's name and selected flag and styles that row's TextView.
 */
package com.welvotia.ui.fragment.home.task;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.bean.TopicCategoryInfoBean;

import java.util.List;

public class CoursePopupTopicCategoryListAdapter extends BaseQuickAdapter<TopicCategoryInfoBean, BaseViewHolder> {

    public CoursePopupTopicCategoryListAdapter(int layoutResId, List<TopicCategoryInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicCategoryInfoBean item) {
        TextView text = helper.getView(R.id.top_name);
        text.setText(item.name);

        // Both branches set background, text colour and bold, because a recycled row would
        // otherwise keep the look of the item it showed before; the selected row gets the popup
        // background drawable, darker text and fake bold.
        if (item.selected){
            text.setBackgroundResource(R.drawable.audio_popup_bg1);
            text.setTextColor(getContext().getResources().getColor(R.color.color_525252));
            text.getPaint().setFakeBoldText(true);
        } else {
            text.setBackgroundResource(R.color.color_00FFFFFF);
            text.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            text.getPaint().setFakeBoldText(false);
        }
    }
}
