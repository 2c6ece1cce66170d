/*
 * Looks up the category screen's toolbar, list, refresh layout and next button in the inflated
 * view and stores them in the fragment's fields, and unbind sets them back to null.
 */
package com.welvotia.ui.fragment.home.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoursePublishTaskTopicCategoryListFragment_ViewBinding implements Unbinder {

    private CoursePublishTaskTopicCategoryListFragment target;

    @UiThread
    public CoursePublishTaskTopicCategoryListFragment_ViewBinding(CoursePublishTaskTopicCategoryListFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the quoted field name appears in that message.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The next button is only used for clicks, so it is bound as a plain View with no type
        // check.
        target.mNextView = Utils.findRequiredView(view, R.id.next, "field 'mNextView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePublishTaskTopicCategoryListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before clearing the fields makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.rv = null;
        target.refreshLayout = null;
        target.mNextView = null;
    }
}
