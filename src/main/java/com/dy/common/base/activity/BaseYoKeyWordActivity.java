/*
 * Adds the fragmentation library's ISupportActivity to BaseActivity by keeping one
 * SupportActivityDelegate and forwarding to it. Lifecycle steps reach the delegate after the super
 * call, touch events reach it first, and back presses reach only the delegate. The navigation
 * helpers (load a root, start, start for result, replace, pop) are thin wrappers over the same
 * delegate. findFragment and getTopFragment look fragments up in the support fragment manager
 * through SupportHelper.
 */
package com.dy.common.base.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseYoKeyWordActivity extends BaseActivity implements ISupportActivity {
    /**
     * Created along with the activity, before onCreate, so the interface methods can return it at
     * any point in the lifecycle.
     */
    public final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate f() {
        return supportDelegate;
    }

    @Override
    public FragmentAnimator c() {
        return supportDelegate.o();
    }

    @Override
    public FragmentAnimator B() {
        return supportDelegate.f();
    }

    @Override
    public void b() {
        supportDelegate.m();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate receives the saved state only after BaseActivity's onCreate has run.
        supportDelegate.n(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate returns true, the normal dispatch is skipped.
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, so BaseActivity's RxBus unregister happens before the
        // delegate's p().
        supportDelegate.p();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.q(savedInstanceState);
    }

    /**
     * 加载根Fragment
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        supportDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 启动一个Fragment
     */
    public void startFragment(ISupportFragment toFragment) {
        supportDelegate.v(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        supportDelegate.w(toFragment, requestCode);
    }

    public void replaceFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean showAnim) {
        // The same loadRootFragment as above, with the back-stack and animation flags passed
        // through.
        supportDelegate.loadRootFragment(containerId, toFragment, addToBack, showAnim);
    }

    public void popToFragment(Class<?> fragmentClass, boolean includeSelf) {
        supportDelegate.popTo(fragmentClass, includeSelf);
    }

    public void popFragment() {
        supportDelegate.r();
    }

    @Override
    public final void onBackPressed() {
        // Final, so subclasses cannot change back handling; the framework's onBackPressed is not
        // called here, only the delegate's l().
        supportDelegate.l();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.i(getSupportFragmentManager());
    }
}
