/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: does the work of an
 * ISupportFragment (an androidx Fragment). The fragment forwards onCreate, onResume, onPause,
 * onHiddenChanged, setUserVisibleHint, onDestroyView and onDestroy here; from them the delegate
 * drives onLazyInitView/onSupportVisible/onSupportInvisible and hands a startForResult result back
 * when the fragment is popped. Navigation runs on the fragment's own manager (start, pop, ...) or
 * on its child manager (loadRootFragment, showHideFragment, findChildFragment). */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private boolean supportVisible;
    private boolean lazyInitDone;
    @Nullable
    private Bundle savedState;
    @Nullable
    private FragmentManager ownManager;
    private int resultCode = ISupportFragment.RESULT_CANCELED;
    @Nullable
    private Bundle resultData;
    /** The fragment that started this one for a result (kept while both live). */
    @Nullable
    Fragment resultTarget;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException(support + " must be an androidx.fragment.app.Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    // ---- lifecycle forwarded by the fragment ----

    public void onCreate(@Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        ownManager = fragment.getParentFragmentManager();
    }

    public void onResume() {
        if (!supportVisible && shownToUser(true)) {
            dispatchVisible(true);
        }
    }

    public void onPause() {
        if (supportVisible) {
            dispatchVisible(false);
        }
    }

    /**
     * The hidden argument is not read here: visibility is worked out again from the fragment's own
     * hidden, resumed, user-visible and parent state. Fragmentation's visibility delegate instead
     * acts on the value it is passed.
     */
    public void onHiddenChanged(boolean hidden) {
        refreshVisible();
    }

    /**
     * As with onHiddenChanged, isVisibleToUser is not read here. refreshVisible takes the hint
     * back from the fragment itself, whereas Fragmentation's visibility delegate uses the passed
     * value.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        refreshVisible();
    }

    public void onDestroyView() {
        if (supportVisible) {
            dispatchVisible(false);
        }
        // A new view gets its own lazy init.
        lazyInitDone = false;
    }

    /** A fragment destroyed because it was popped/removed hands its result to its starter. */
    public void onDestroy() {
        Bundle args = fragment.getArguments();
        if (!fragment.isRemoving() || args == null || !args.containsKey(Transactions.ARG_REQUEST_CODE)) {
            return;
        }
        int requestCode = args.getInt(Transactions.ARG_REQUEST_CODE);
        args.remove(Transactions.ARG_REQUEST_CODE);
        Fragment target = resultTarget;
        String targetTag = args.getString(Transactions.ARG_RESULT_TARGET);
        if (target == null && targetTag != null && ownManager != null) {
            target = ownManager.findFragmentByTag(targetTag);
        }
        resultTarget = null;
        if (target instanceof ISupportFragment && target.isAdded() && !target.isRemoving()) {
            ((ISupportFragment) target).onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    // ---- visibility ----

    public boolean isSupportVisible() {
        return supportVisible;
    }

    private boolean shownToUser(boolean resumed) {
        if (!resumed || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    /** Re-reads hidden/user-visible/parent state of a resumed fragment and reports a change. */
    void refreshVisible() {
        boolean shown = shownToUser(fragment.isResumed());
        if (shown != supportVisible) {
            dispatchVisible(shown);
        }
    }

    private void dispatchVisible(boolean visible) {
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
            for (Fragment child : children()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().refreshVisible();
                }
            }
        } else {
            for (Fragment child : children()) {
                if (child instanceof ISupportFragment && ((ISupportFragment) child).isSupportVisible()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchVisible(false);
                }
            }
            support.onSupportInvisible();
        }
    }

    private Iterable<Fragment> children() {
        if (fragment.getHost() == null) {
            return java.util.Collections.emptyList();
        }
        return new java.util.ArrayList<>(fragment.getChildFragmentManager().getFragments());
    }

    // ---- results ----

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    // ---- navigation ----

    private FragmentManager manager() {
        return fragment.getParentFragmentManager();
    }

    private FragmentActivity host() {
        return fragment.requireActivity();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        Transactions.loadRoot(fragment.getChildFragmentManager(), host(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, @Nullable ISupportFragment hideFragment) {
        Transactions.showHide(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        Transactions.start(manager(), host(), fragment, toFragment, null, launchMode, 0);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Transactions.start(manager(), host(), fragment, toFragment, requestCode, ISupportFragment.STANDARD, 0);
    }

    public void startWithPop(ISupportFragment toFragment) {
        Transactions.startWithPop(manager(), host(), fragment, toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment) {
        Transactions.replace(manager(), host(), fragment, toFragment);
    }

    public void pop() {
        Transactions.pop(manager(), host());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        Transactions.popTo(manager(), host(), targetFragmentClass, includeTargetFragment);
    }

    // ---- soft keyboard ----

    public void hideSoftInput() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = fragment.getView();
        }
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        // Posted: the keyboard only opens for a view that is attached and focused.
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
