/*
 * Binds each topic category to a text label, showing its name and switching background, text
 * colour and bold style according to the entry's selected flag.
 */
package com.welvotia.ui.fragment.home.task;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.bean.TopicCategoryInfoBean;

import java.util.List;

public class CourseTopicCategoryListAdapter extends BaseQuickAdapter<TopicCategoryInfoBean, BaseViewHolder> {

    public CourseTopicCategoryListAdapter(int layoutResId, List<TopicCategoryInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TopicCategoryInfoBean topicCategoryInfoBean) {
        TextView textView = holder.getView(R.id.top_name);
        textView.setText(topicCategoryInfoBean.name);

        // Both branches set the background, the colour and the bold flag, so a recycled row never
        // keeps the previous row's style.
        if (topicCategoryInfoBean.selected) {
            textView.setBackgroundResource(R.drawable.icon_topic_category_selected_bg);
            // The selected colour comes from a hex string, while the unselected one comes from a
            // colour resource.
            textView.setTextColor(Color.parseColor("#ff8200"));
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setBackgroundResource(R.drawable.icon_topic_category_unselected_bg);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_222222));
            // Fake bold is applied on the TextView's Paint, so it has to be turned off explicitly
            // for unselected rows.
            textView.getPaint().setFakeBoldText(false);
        }
    }
}
