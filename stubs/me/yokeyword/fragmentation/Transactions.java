/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: the androidx
 * FragmentManager work shared by SupportActivityDelegate and SupportFragmentDelegate.
 * Every fragment added here gets a unique tag; its back-stack entry is named by that tag, or by
 * ROOT_PREFIX + tag when it was loaded as a root (a root entry is never popped by a back press in a
 * child manager). */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class Transactions {
    static final String ROOT_PREFIX = "fragmentation_root:";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_RESULT_TARGET = "fragmentation_arg_result_target";

    /** Fragments a pop is taking away. As Fragmentation, they are removed (with no animation) before their steps are
     *  popped, so they leave before the one under them shows again; both run with fm's next pending actions, so a
     *  start from one of them (pop(); start(..) in one click) goes in after that pop. */
    private static final Set<Fragment> popping = Collections.newSetFromMap(new WeakHashMap<>());

    private Transactions() {
    }

    static Fragment asFragment(ISupportFragment f) {
        if (!(f instanceof Fragment)) {
            throw new IllegalArgumentException(f + " must be an androidx.fragment.app.Fragment");
        }
        return (Fragment) f;
    }

    /** Called for every fragment about to be added; like Fragmentation's bindContainerId, it also gives one
     *  with no arguments an empty Bundle, so a fragment Fragmentation added always has arguments. */
    static String tagFor(Fragment f) {
        if (f.getArguments() == null) f.setArguments(new Bundle());
        return f.getTag() != null ? f.getTag() : f.getClass().getName() + "#" + UUID.randomUUID();
    }

    @Nullable
    static Fragment findLast(FragmentManager fm, Class<?> cls) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == cls) {
                return f;
            }
        }
        return null;
    }

    /** The ISupportFragment added to the same container right before f (the one f's start hid), passing over
     *  those a pop is taking away. */
    @Nullable
    static Fragment previousOf(FragmentManager fm, Fragment f) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.indexOf(f) - 1; i >= 0; i--) {
            Fragment g = fragments.get(i);
            if (g instanceof ISupportFragment && g.getId() == f.getId() && !popping.contains(g)) {
                return g;
            }
        }
        return null;
    }

    /** True when f's start is the last step of fm's back stack, so a pop takes f away. */
    static boolean isStartedTop(FragmentManager fm, Fragment f) {
        int count = fm.getBackStackEntryCount();
        return count > 0 && f.getTag() != null && f.getTag().equals(fm.getBackStackEntryAt(count - 1).getName());
    }

    /** The deepest fragment the user sees: resumed, shown, user-visible, searched newest first. */
    @Nullable
    static Fragment activeOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                Fragment child = activeOf(f.getChildFragmentManager());
                return child != null ? child : f;
            }
        }
        return null;
    }

    @Nullable
    static FragmentAnimator animatorOf(ISupportFragment to, FragmentActivity host) {
        FragmentAnimator animator = to.createFragmentAnimator();
        if (animator == null && host instanceof ISupportActivity) {
            animator = ((ISupportActivity) host).c();
        }
        return animator;
    }

    private static void animate(FragmentTransaction ft, FragmentActivity host, ISupportFragment to, boolean allowAnim) {
        if (!allowAnim) {
            return;
        }
        FragmentAnimator animator = animatorOf(to, host);
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
            if (host instanceof ISupportActivity) {
                long duration = Math.max(durationOf(host, animator.getEnter()), durationOf(host, animator.getExit()));
                ((ISupportActivity) host).f().lockTouches(duration);
            }
        }
    }

    private static long durationOf(FragmentActivity host, int anim) {
        if (anim == 0) {
            return 0;
        }
        try {
            Animation a = AnimationUtils.loadAnimation(host, anim);
            return a.getStartOffset() + a.getDuration();
        } catch (RuntimeException e) {
            // An animator (not a view animation) resource: the framework default duration.
            return 300;
        }
    }

    /** Runs action now, or, when fm has saved its state, once the host is resumed again. */
    static void whenStateAllows(FragmentManager fm, LifecycleOwner host, Runnable action) {
        if (!fm.isStateSaved()) {
            action.run();
            return;
        }
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.getLifecycle().removeObserver(this);
                    action.run();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /** Makes to the only fragment shown in containerId (replace; an added to is kept and shown). */
    static void loadRoot(FragmentManager fm, FragmentActivity host, int containerId, ISupportFragment to,
                         boolean addToBackStack, boolean allowAnim) {
        Fragment toFragment = asFragment(to);
        String tag = tagFor(toFragment);
        FragmentTransaction ft = fm.beginTransaction();
        animate(ft, host, to, allowAnim);
        ft.replace(containerId, toFragment, tag);
        if (toFragment.isHidden()) {
            ft.show(toFragment);
        }
        if (addToBackStack) {
            ft.addToBackStack(ROOT_PREFIX + tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds every fragment to containerId and shows only the one at showPosition; no back stack. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = asFragment(tos[i]);
            ft.add(containerId, f, tagFor(f));
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, @Nullable ISupportFragment hide) {
        Fragment showFragment = asFragment(show);
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && f instanceof ISupportFragment) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide(asFragment(hide));
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds to on top of from, in from's container, hides the one shown on top there (from, unless one was started
     * over it), and puts the step on the back stack (so a pop removes to and shows that one again). With a
     * requestCode, to's result goes to from when to is popped. With no from, to goes into fallbackContainer.
     */
    static void start(FragmentManager fm, FragmentActivity host, @Nullable Fragment from, ISupportFragment to,
                      @Nullable Integer requestCode, int launchMode, int fallbackContainer) {
        Fragment toFragment = asFragment(to);
        if (launchMode == ISupportFragment.SINGLETOP) {
            ISupportFragment top = SupportHelper.i(fm);
            if (top != null && top.getClass() == to.getClass()) {
                top.onNewBundle(toFragment.getArguments());
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = findLast(fm, to.getClass());
            if (existing != null) {
                popTo(fm, host, existing, false);
                ((ISupportFragment) existing).onNewBundle(toFragment.getArguments());
                return;
            }
        }
        int containerId = from != null ? from.getId() : fallbackContainer;
        if (containerId == 0) {
            throw new IllegalStateException("No container to start " + to + " in: load a root fragment first");
        }
        if (requestCode != null && from != null) {
            Bundle args = toFragment.getArguments();
            if (args == null) {
                args = new Bundle();
                toFragment.setArguments(args);
            }
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_RESULT_TARGET, from.getTag());
            to.getSupportDelegate().resultTarget = from;
        }
        String tag = tagFor(toFragment);
        FragmentTransaction ft = fm.beginTransaction();
        animate(ft, host, to, true);
        ft.add(containerId, toFragment, tag);
        if (from != null) {
            // As Fragmentation, the one shown on top of from's container is hidden (from, unless one was started over it);
            // one being popped is gone when this runs: the one its pop shows again is hidden instead.
            Fragment top = from;
            for (Fragment f : fm.getFragments()) if (f instanceof ISupportFragment && f.getId() == containerId && !f.isHidden()) top = f;
            Fragment hidden = popping.contains(top) ? previousOf(fm, top) : top;
            if (hidden != null) {
                ft.hide(hidden);
            }
        }
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /** Removes from and starts to in its place: the back stack leads from to to what was under from. */
    static void startWithPop(FragmentManager fm, FragmentActivity host, Fragment from, ISupportFragment to) {
        Fragment toFragment = asFragment(to);
        int containerId = from.getId();
        String tag = tagFor(toFragment);
        int count = fm.getBackStackEntryCount();
        String lastEntry = count > 0 ? fm.getBackStackEntryAt(count - 1).getName() : null;
        boolean fromIsLast = lastEntry != null
                && (lastEntry.equals(from.getTag()) || lastEntry.equals(ROOT_PREFIX + from.getTag()));
        whenStateAllows(fm, host, () -> {
            FragmentTransaction ft = fm.beginTransaction();
            animate(ft, host, to, true);
            if (fromIsLast) {
                // The pop removes from and shows the one under it; the new step hides that one again.
                Fragment under = previousOf(fm, from);
                fm.popBackStack();
                ft.add(containerId, toFragment, tag);
                if (under != null) {
                    ft.hide(under);
                }
                ft.addToBackStack(lastEntry.startsWith(ROOT_PREFIX) ? ROOT_PREFIX + tag : tag);
            } else {
                ft.remove(from);
                ft.add(containerId, toFragment, tag);
            }
            ft.commitAllowingStateLoss();
        });
    }

    /** Replaces from (and whatever else is in its container) with to, as a back-stack step. */
    static void replace(FragmentManager fm, FragmentActivity host, Fragment from, ISupportFragment to) {
        Fragment toFragment = asFragment(to);
        String tag = tagFor(toFragment);
        FragmentTransaction ft = fm.beginTransaction();
        animate(ft, host, to, true);
        ft.replace(from.getId(), toFragment, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm, LifecycleOwner host) {
        whenStateAllows(fm, host, () -> {
            remove(fm, markPopping(fm, fm.getBackStackEntryCount() - 1));
            fm.popBackStack();
        });
    }

    static void popTo(FragmentManager fm, LifecycleOwner host, Class<?> targetClass, boolean includeTarget) {
        Fragment target = findLast(fm, targetClass);
        if (target == null) {
            throw new IllegalStateException(targetClass.getName() + " is not in the fragment stack");
        }
        popTo(fm, host, target, includeTarget);
    }

    /** Pops every step above target (and target's own step when includeTarget). */
    static void popTo(FragmentManager fm, LifecycleOwner host, Fragment target, boolean includeTarget) {
        whenStateAllows(fm, host, () -> {
            String tag = target.getTag();
            for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
                String name = entry.getName();
                if (name != null && tag != null && (name.equals(tag) || name.equals(ROOT_PREFIX + tag))) {
                    remove(fm, markPopping(fm, includeTarget ? i : i + 1));
                    if (includeTarget) {
                        fm.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (i + 1 < fm.getBackStackEntryCount()) {
                        fm.popBackStack(fm.getBackStackEntryAt(i + 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    return;
                }
            }
            // target came in without a back-stack step, so every step lies above it.
            List<Fragment> popped = markPopping(fm, 0);
            if (includeTarget) {
                popping.add(target);
                popped.add(target);
            }
            remove(fm, popped);
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }

    private static void remove(FragmentManager fm, List<Fragment> fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            ft.remove(f);
        }
        ft.commitAllowingStateLoss();
    }

    /** Marks (and returns) the fragments of fm's back-stack steps from index first on as taken away by a pop (see
     *  start). */
    private static List<Fragment> markPopping(FragmentManager fm, int first) {
        List<Fragment> marked = new ArrayList<>();
        for (int i = Math.max(first, 0); i < fm.getBackStackEntryCount(); i++) {
            String name = fm.getBackStackEntryAt(i).getName();
            Fragment f = name == null ? null : fm.findFragmentByTag(name.startsWith(ROOT_PREFIX) ? name.substring(ROOT_PREFIX.length()) : name);
            if (f != null) {
                popping.add(f);
                marked.add(f);
            }
        }
        return marked;
    }

    /**
     * A back press: the deepest visible fragment first, then its parents; a fragment that does not
     * consume it, living in a child manager with a started (non-root) step, has that step popped.
     * False when nothing took it (the activity handles it then).
     */
    static boolean dispatchBackPressed(FragmentManager activityFm) {
        Fragment f = activeOf(activityFm);
        while (f != null) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return true;
            }
            FragmentManager own = f.getParentFragmentManager();
            if (own != activityFm && !own.isStateSaved()) {
                int count = own.getBackStackEntryCount();
                String last = count > 0 ? own.getBackStackEntryAt(count - 1).getName() : null;
                if (count > 0 && (last == null || !last.startsWith(ROOT_PREFIX))) {
                    own.popBackStack();
                    return true;
                }
            }
            f = f.getParentFragment();
        }
        return false;
    }
}
