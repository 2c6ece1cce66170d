/*
 * Exposes CoursePublishTaskListFragment.onPublishTaskInfoLoaded as a Kotlin Function1 bound to the
 * fragment given at construction.
 */
package app.ui.home.task.callback;

import com.welvotia.ui.fragment.home.task.CoursePublishTaskListFragment;

import kotlin.jvm.functions.Function1;

public final class CoursePublishTaskListCallback implements Function1 {
    public final CoursePublishTaskListFragment fragment;

    public CoursePublishTaskListCallback(CoursePublishTaskListFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, while null passes through
        // unchanged.
        fragment.onPublishTaskInfoLoaded((String) obj);
        return null;
    }
}
