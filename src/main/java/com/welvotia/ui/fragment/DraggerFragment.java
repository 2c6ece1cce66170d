package com.welvotia.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.component.model.FragmentProviderModel;
import com.welvotia.MyApplication;
import com.welvotia.component.DaggerFragmentComponent;
import com.welvotia.component.FragmentComponent;

/**
 * Base of the screens whose fields Dagger fills ("Dragger" = Dagger). initComponent() is the one
 * injection hook: it runs in onCreate before the presenter is made, so createPresenter() may hand
 * back an injected presenter. createFragmentComponent() (also getComponent()) gives the fragment
 * component whose inject(..) fills the @Inject fields through the generated members injectors.
 */
public abstract class DraggerFragment<P extends Presenter> extends MVPBaseFragment<P> {

    /** The host activity (the app's main activity hosts every screen). */
    public MvpBaseActivity activity;

    private FragmentComponent component;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MvpBaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initComponent();
        super.onCreate(savedInstanceState);
    }

    /** Injection hook: a screen with @Inject fields calls createFragmentComponent().inject(this). */
    public void initComponent() {
    }

    public FragmentComponent createFragmentComponent() {
        if (component == null) {
            component = DaggerFragmentComponent.builder()
                    .appComponent(MyApplication.getAppComponent())
                    .fragmentProviderModel(new FragmentProviderModel(this))
                    .build();
        }
        return component;
    }

    public FragmentComponent getComponent() {
        return createFragmentComponent();
    }

    /** A new start of a screen already on the stack brings new arguments (Fragmentation's onNewBundle). */
    public void onNewBundle(Bundle args) {
        if (args != null) {
            setArguments(args);
            readArguments(args);
        }
    }

    /** Reads the arguments a new start brought; subclasses reload from them. */
    public void readArguments(Bundle args) {
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    /** The screen left the user's sight (another screen on top, or the app in the background). */
    public void onInvisible() {
    }

    /** Makes view as tall as the status bar, so the content below starts under it. */
    public void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = statusBarHeight();
        view.setLayoutParams(params);
    }

    /** Keeps the page content below the status bar with a top padding on the root view. */
    public void applyStatusBarPadding() {
        View root = getView();
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), statusBarHeight(), root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
