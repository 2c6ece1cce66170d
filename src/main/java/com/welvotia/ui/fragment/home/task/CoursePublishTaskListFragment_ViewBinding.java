/*
 * Binds the toolbar and the publish-task text view of the task list fragment on top of the
 * bindings its base class makes, and clears both again on unbind.
 */
package com.welvotia.ui.fragment.home.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.welvotia.R;

public class CoursePublishTaskListFragment_ViewBinding extends CoursePublishTaskBaseFragment_ViewBinding {

    private CoursePublishTaskListFragment target;

    @UiThread
    public CoursePublishTaskListFragment_ViewBinding(CoursePublishTaskListFragment target, View view) {
        // The base binding runs first, so the inherited fields are set before the two fields of
        // this subclass.
        super(target, view);
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mPublishTaskView = Utils.findRequiredViewAsType(view, R.id.publish_task, "field 'mPublishTaskView'", TextView.class);
    }

    @Override
    public void unbind() {
        CoursePublishTaskListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.toolbar = null;
        target.mPublishTaskView = null;

        // The base bindings are cleared only after this class's own fields.
        super.unbind();
    }
}
