/*
 * Exposes CourseRelevantRecommendationsFragment.reloadData as a no-argument Kotlin Function0.
 */
package app.callback;

import com.welvotia.ui.fragment.home.CourseRelevantRecommendationsFragment;

import kotlin.jvm.functions.Function0;

public final class CourseRelevantRecommendationsFirstCallback implements Function0 {
    public final CourseRelevantRecommendationsFragment fragment;

    public CourseRelevantRecommendationsFirstCallback(CourseRelevantRecommendationsFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke() {
        // Function0 receives nothing, so the fragment captured at construction is the only context
        // this call has.
        fragment.reloadData();
        return null;
    }
}
