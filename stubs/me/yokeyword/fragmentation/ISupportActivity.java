/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: what an activity
 * hosting Fragmentation fragments implements. It must be an androidx FragmentActivity. The short
 * names are the ones the project's BaseYoKeyWordActivity overrides. */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    /** The activity's delegate (getSupportDelegate). */
    SupportActivityDelegate f();

    /** The animator fragments of this activity use unless they create their own (getFragmentAnimator). */
    FragmentAnimator c();

    /** Creates the activity's animator; the delegate asks once, in its n(Bundle) (onCreateFragmentAnimator). */
    FragmentAnimator B();

    /**
     * Back press that no fragment consumed (onBackPressedSupport): the delegate's m() pops the
     * activity's back stack or finishes the activity.
     */
    void b();
}
