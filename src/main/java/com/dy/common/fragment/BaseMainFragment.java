package com.dy.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.base.view.BaseView;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Root of the app's fragments: a Fragmentation fragment (swipe-back capable) hosted by an
 * MvpBaseActivity, with an optional presenter and RxLifecycle events. The tab roots extend it
 * directly; the screens extend BaseBackFragment.
 */
public abstract class BaseMainFragment<P extends Presenter> extends SwipeBackFragment
        implements LifecycleProvider<FragmentEvent> {

    /** The host activity, set in onAttach. */
    public MvpBaseActivity _mActivity;
    /** Same as _mActivity (the names some screens use). */
    public MvpBaseActivity hostActivity;
    public MvpBaseActivity activity;
    public Context mContext;

    public P presenter;
    /** Same object as presenter (the name some screens use). */
    public P mPresenter;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /** The screen's presenter; null for a screen without one. */
    public P createPresenter() {
        return initPresenter();
    }

    public P getPresenter() {
        return presenter;
    }

    /** createPresenter under the name some screens override. */
    public P initPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        _mActivity = (MvpBaseActivity) context;
        hostActivity = _mActivity;
        activity = _mActivity;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    // ---- RxLifecycle ----

    @Override
    @NonNull
    @CheckResult
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    // ---- status bar ----

    /**
     * Status bar icons for this screen: true for light icons (a dark or picture header), false for
     * dark icons on a light page.
     */
    public void setStatusBarStyle(boolean lightIcons) {
        if (_mActivity == null) {
            return;
        }
        Window window = _mActivity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    // ---- navigation (Fragmentation) ----

    /** Puts toFragment on top of this screen. */
    public void startFragment(ISupportFragment toFragment) {
        start(toFragment);
    }

    /** Starts toFragment; its setFragmentResult reaches onFragmentResult(requestCode, ..) when it closes. */
    public void startFragmentForResult(ISupportFragment toFragment, int requestCode) {
        startForResult(toFragment, requestCode);
    }

    /** Closes this screen. */
    public void popFragment() {
        pop();
    }

    /** Closes the screens above the newest fragmentClass (and it too when includeSelf). */
    public void popToFragment(Class<?> fragmentClass, boolean includeSelf) {
        popTo(fragmentClass, includeSelf);
    }

    /** Makes toFragment the only fragment shown in this fragment's child container containerId. */
    public void loadFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    /** Adds toFragments to the child container containerId, showing the one at showPosition. */
    public void loadMultiRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showKProgressHUD() {
        if (_mActivity != null) {
            _mActivity.showKProgressHUD();
        }
    }

    /** Hides the loading indicator shown by showKProgressHUD. */
    public void hideEmptyView() {
        if (_mActivity != null) {
            _mActivity.runOnUiThread(_mActivity::hideEmptyView);
        }
    }
}
