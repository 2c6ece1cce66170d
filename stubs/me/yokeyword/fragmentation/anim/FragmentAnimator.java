/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: the four animation
 * resources (0 = none) a start/pop transaction plays: enter and exit when a fragment is started,
 * popEnter and popExit when it is popped. */
package me.yokeyword.fragmentation.anim;

import androidx.annotation.AnimRes;

public class FragmentAnimator {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    /** Animations for the start only; a pop plays none. */
    public FragmentAnimator(@AnimRes int enter, @AnimRes int exit) {
        this(enter, exit, 0, 0);
    }

    public FragmentAnimator(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }

    public FragmentAnimator copy() {
        return new FragmentAnimator(enter, exit, popEnter, popExit);
    }
}
