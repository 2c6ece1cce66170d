/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: does the work of an
 * ISupportActivity (an androidx FragmentActivity) on its support FragmentManager. The short names
 * are the ones the project's BaseYoKeyWordActivity calls; what each stands for is noted on it. */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable unlockTouches = () -> fragmentClickable = true;
    private FragmentAnimator fragmentAnimator;
    private boolean fragmentClickable = true;
    /** Container of the last root loaded; activity-level starts use it when no fragment is on top. */
    private int rootContainerId;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException(support + " must be an androidx FragmentActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    /** onCreate: takes the activity's fragment animator. */
    public void n(@Nullable Bundle savedInstanceState) {
        fragmentAnimator = support.B();
    }

    /**
     * onPostCreate: by now a recreated activity's fragment manager holds its restored fragments;
     * the root container is taken from them so an activity-level start works without a new root.
     */
    public void q(@Nullable Bundle savedInstanceState) {
        if (rootContainerId == 0) {
            for (Fragment f : fm().getFragments()) {
                if (f instanceof ISupportFragment && f.getId() != 0) {
                    rootContainerId = f.getId();
                    break;
                }
            }
        }
    }

    /** onDestroy: drops the pending touch unlock. */
    public void p() {
        handler.removeCallbacks(unlockTouches);
        fragmentClickable = true;
    }

    /** True (event consumed) while a start animation runs, so taps cannot start a second page. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return !fragmentClickable;
    }

    void lockTouches(long millis) {
        if (millis <= 0) {
            return;
        }
        fragmentClickable = false;
        handler.removeCallbacks(unlockTouches);
        handler.postDelayed(unlockTouches, millis);
    }

    /** getFragmentAnimator: a copy of the activity's animator. */
    public FragmentAnimator o() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.B();
        }
        return fragmentAnimator == null ? null : fragmentAnimator.copy();
    }

    /** onCreateFragmentAnimator: the default: a started page fades in, a popped one fades out. */
    public FragmentAnimator f() {
        return new FragmentAnimator(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out);
    }

    /** onBackPressedSupport: pops the top page, or finishes the activity when only the root is left. */
    public void m() {
        if (fm().getBackStackEntryCount() > 1) {
            r();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /** onBackPressed: offered to the visible fragments (deepest first), then to the activity's b(). */
    public void l() {
        if (!fragmentClickable) {
            return;
        }
        if (Transactions.dispatchBackPressed(fm())) {
            return;
        }
        support.b();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        rootContainerId = containerId;
        Transactions.loadRoot(fm(), activity, containerId, toFragment, addToBackStack, allowAnimation);
    }

    /** start: toFragment goes on top of the top fragment. */
    public void v(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /** start with a launch mode (ISupportFragment.STANDARD, SINGLETOP or SINGLETASK). */
    public void start(ISupportFragment toFragment, int launchMode) {
        Transactions.start(fm(), activity, topFragment(), toFragment, null, launchMode, rootContainerId);
    }

    /** startForResult: like v(..); when toFragment is popped, the top fragment gets its result. */
    public void w(ISupportFragment toFragment, int requestCode) {
        Transactions.start(fm(), activity, topFragment(), toFragment, requestCode, ISupportFragment.STANDARD, rootContainerId);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(fm(), activity, targetFragmentClass, includeTargetFragment);
    }

    /** pop: undoes the last back-stack step. */
    public void r() {
        Transactions.pop(fm(), activity);
    }

    @Nullable
    private Fragment topFragment() {
        return (Fragment) SupportHelper.i(fm());
    }
}
