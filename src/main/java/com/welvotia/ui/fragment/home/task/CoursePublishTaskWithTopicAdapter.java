/*
 * Extends the base task adapter so that rows of item type 1 also show their topic name as a "#"
 * title. Taps on that title are passed to publishClickListener as a topic click for the row's
 * item.
 */
package com.welvotia.ui.fragment.home.task;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.bean.PublishTaskInfoBean;

import java.util.List;

public class CoursePublishTaskWithTopicAdapter extends CoursePublishTaskBaseAdapter {

    public CoursePublishTaskWithTopicAdapter(List<PublishTaskInfoBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder holder, PublishTaskInfoBean item) {
        super.convert(holder, item);

        // Only type 1 rows get the topic title; other types keep whatever the base convert set.
        if (item.getItemType() == 1) {
            TextView categoryTitleTextView = holder.getView(R.id.category_title);
            // A topicName of "Reading" shows as "#Reading".
            categoryTitleTextView.setText("#" + item.topicName);
            categoryTitleTextView.setVisibility(View.VISIBLE);

            categoryTitleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be unset, and then taps on the title do nothing.
                    if (publishClickListener != null) {
                        publishClickListener.onTopicClick(item);
                    }
                }
            });
        }
    }
}
