/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: what a fragment
 * managed by Fragmentation implements. It must be an androidx Fragment that forwards its lifecycle
 * to a SupportFragmentDelegate (SupportFragment does all of this). */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    /** Launch modes for start(ISupportFragment, int). */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** Result codes for setFragmentResult. */
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    /** Called once, right before the first onSupportVisible() after the view was created. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** The fragment became visible to the user (resumed, not hidden, parent visible). */
    void onSupportVisible();

    /** The fragment stopped being visible to the user. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Animations for starting/popping this fragment; null for the host activity's. */
    FragmentAnimator createFragmentAnimator();

    /** Result to hand to the fragment that started this one with startForResult, when this one is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    /** Receives the result of a fragment this one started with startForResult, when that one is popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** start(.., SINGLETOP / SINGLETASK) found this fragment already there: args are the new fragment's arguments. */
    void onNewBundle(Bundle args);

    /** Back press reaching this fragment; true when it was consumed. */
    boolean onBackPressedSupport();
}
