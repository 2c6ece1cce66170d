/*
 * Builds on the base task list adapter by giving items of type 1 a 16 dp top margin on their task
 * text, applied after the base binding has run.
 */
package com.welvotia.ui.fragment.home.task;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.bean.PublishTaskInfoBean;

import java.util.List;

/*
 * 功能：课程下发布任务列表适配器
 * */
public class CoursePublishTaskListAdapter extends CoursePublishTaskBaseAdapter {

    public CoursePublishTaskListAdapter(List<PublishTaskInfoBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, PublishTaskInfoBean item) {
        super.convert(helper, item);

        // The cast requires task_text_content to have LinearLayout parameters; items of other
        // types keep the margins the base binding leaves.
        if (item.getItemType() == 1) {
            TextView taskTextView = helper.getView(R.id.task_text_content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) taskTextView.getLayoutParams();
            layoutParams.setMargins(0, ConvertUtils.dp2px(16), 0, 0);
            taskTextView.setLayoutParams(layoutParams);
        }
    }
}
