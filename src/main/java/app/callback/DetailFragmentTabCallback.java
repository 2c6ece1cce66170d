/*
 * Captures a tab's TabInfo and a CourseDetailPageLessonListFragment2 when created, then adds the
 * String passed to invoke.
 */
package app.callback;

import com.dy.common.bean.CourseTabListBean;
import com.welvotia.ui.fragment.home.CourseDetailPageLessonListFragment2;
import com.welvotia.ui.fragment.home.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailFragmentTabCallback implements Function1 {
    public final CourseTabListBean.TabInfo tabInfo;
    public final CourseDetailPageLessonListFragment2 fragment;

    public DetailFragmentTabCallback(CourseTabListBean.TabInfo tabInfo,
            CourseDetailPageLessonListFragment2 fragment) {
        this.tabInfo = tabInfo;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The static method receives all three values together, so each instance stays tied to the
        // one tab and fragment it was built with.
        DetailFragment.onLessonTabResult(tabInfo, fragment, (String) obj);
        return null;
    }
}
