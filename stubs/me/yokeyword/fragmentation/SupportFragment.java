/* Stand-in for Fragmentation(X) 1.x (me.yokeyword.fragmentation), not served: an androidx Fragment
 * that is an ISupportFragment: forwards its lifecycle to a SupportFragmentDelegate and offers the
 * navigation calls (start, startForResult, startWithPop, pop, popTo, loadRootFragment, ...). */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    // ---- lifecycle ----

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }

    // ---- hooks (the delegate calls them; subclasses override) ----

    /** Once per view, right before its first onSupportVisible(). */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    /** This fragment's own start/pop animations; null uses the host activity's. */
    @Override
    public FragmentAnimator createFragmentAnimator() {
        return null;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    /** True to consume the back press; false lets the parent, then the activity, handle it. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- navigation ----

    /** Loads toFragment as the only fragment of this fragment's child container containerId. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    /** Adds all toFragments to the child container containerId, showing the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /** Among this fragment's children: shows showFragment, hides hideFragment (null: all others). */
    public void showHideFragment(ISupportFragment showFragment, @Nullable ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /** Puts toFragment on top of this one (same container); this one is hidden until toFragment is popped. */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    /** Like start; when toFragment is popped, onFragmentResult(requestCode, ..) gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    /** Starts toFragment in place of this one, which is popped. */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    /** Replaces the content of this fragment's container with toFragment, as a back-stack step. */
    public void replaceFragment(ISupportFragment toFragment) {
        mDelegate.replaceFragment(toFragment);
    }

    /** Undoes the last back-stack step of this fragment's manager. */
    public void pop() {
        mDelegate.pop();
    }

    /** Pops everything above the newest targetFragmentClass of this fragment's manager (and it too if asked). */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /** The newest fragment of exactly this class in this fragment's manager (its siblings). */
    @Nullable
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getParentFragmentManager(), fragmentClass);
    }

    /** The newest fragment of exactly this class among this fragment's children. */
    @Nullable
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /** The newest fragment of this fragment's manager. */
    @Nullable
    public ISupportFragment getTopFragment() {
        return SupportHelper.i(getParentFragmentManager());
    }

    public void hideSoftInput() {
        mDelegate.hideSoftInput();
    }

    public void showSoftInput(View view) {
        mDelegate.showSoftInput(view);
    }
}
