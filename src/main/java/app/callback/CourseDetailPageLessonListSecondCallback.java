/*
 * Exposes CourseDetailPageLessonListFragment2.showMessage2 as a Kotlin Function1 bound to the
 * fragment given at construction.
 */
package app.callback;

import com.welvotia.ui.fragment.home.CourseDetailPageLessonListFragment2;

import kotlin.jvm.functions.Function1;

public final class CourseDetailPageLessonListSecondCallback implements Function1 {
    public final CourseDetailPageLessonListFragment2 fragment;

    public CourseDetailPageLessonListSecondCallback(CourseDetailPageLessonListFragment2 fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, while null passes through
        // to showMessage2 unchanged.
        fragment.showMessage2((String) obj);
        return null;
    }
}
