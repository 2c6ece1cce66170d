/*
 * Exposes CourseDetailPageLessonListFragment.searchLessons as a Kotlin Function1 bound to the
 * fragment given at construction.
 */
package app.callback;

import com.welvotia.ui.fragment.home.CourseDetailPageLessonListFragment;

import kotlin.jvm.functions.Function1;

public final class CourseDetailPageLessonListCallback implements Function1 {
    public final CourseDetailPageLessonListFragment fragment;

    public CourseDetailPageLessonListCallback(CourseDetailPageLessonListFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, while null passes through
        // to searchLessons unchanged.
        fragment.searchLessons((String) obj);
        return null;
    }
}
