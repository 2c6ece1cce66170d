/*
 * Lists topic categories in a RecyclerView laid out by a MaxLineLinearLayoutManager given 5, and
 * keeps a single selection through each bean's selected flag. Tapping an unselected item clears
 * every flag, sets the tapped one, refreshes the adapter, reports its topicNo to the listener and
 * calls d(); tvClose only calls d().
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.bean.TopicCategoryInfoBean;
import com.welvotia.ui.fragment.home.task.CoursePopupTopicCategoryListAdapter;

import java.util.List;

import me.simple.layoutmanager.MaxLineLinearLayoutManager;

import razerdp.basepopup.BasePopupWindow;

public class CourseTopicCategoryPOP extends BasePopupWindow {
    public List<TopicCategoryInfoBean> topicCategories;
    public CoursePopupTopicCategoryListAdapter categoryAdapter;
    public final ICourseTopicCategory topicListener;
    public RecyclerView recyclerView;

    public CourseTopicCategoryPOP(Context context, List<TopicCategoryInfoBean> topicCategories, ICourseTopicCategory topicListener) {
        super(context);
        recyclerView = i(R.id.rv);
        i(R.id.tvClose).setOnClickListener(this::onCloseClick);
        // Stored as given, not copied, so the selected flags set on click land on the caller's own
        // beans.
        this.topicCategories = topicCategories;
        this.topicListener = topicListener;
        categoryAdapter = new CoursePopupTopicCategoryListAdapter(R.layout.item_popup_course_topic_category_list, this.topicCategories);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TopicCategoryInfoBean topicCategory = CourseTopicCategoryPOP.this.topicCategories.get(position);
                // Tapping the already selected topic does nothing: no listener call, and the popup
                // stays open.
                if (topicCategory.selected) return;
                // Clearing every flag first leaves at most one selected; e.g. with B selected and
                // C tapped, B becomes false and C true.
                for (TopicCategoryInfoBean bean : CourseTopicCategoryPOP.this.topicCategories) {
                    bean.selected = false;
                }
                topicCategory.selected = true;
                categoryAdapter.notifyDataSetChanged();
                // topicListener is not null-checked, so the constructor must receive a non-null
                // listener or a tap on a new topic throws.
                topicListener.onTopicSelected(topicCategory.topicNo);
                d();
            }
        });
        recyclerView.setLayoutManager(new MaxLineLinearLayoutManager(k(), 5));
        recyclerView.setAdapter(categoryAdapter);
    }

    private void onCloseClick(View v) {
        d();
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.verticalShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.popup_task_category);
    }

    /**
     * Receives the topicNo of the newly chosen category; never called for a tap on the current
     * one.
     */
    public interface ICourseTopicCategory {
        void onTopicSelected(String topicNo);
    }
}
