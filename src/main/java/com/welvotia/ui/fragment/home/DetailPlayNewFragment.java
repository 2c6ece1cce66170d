/*
 * Shows a screen inflated from fragment_detail_play_new, with a back-button toolbar titled for
 * video. onCreateView inflates and binds the layout. onLazyInitView then sets up the toolbar from
 * the bound field, and onDestroyView releases the binding.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

/**
 * 视频播放
 */
public class DetailPlayNewFragment extends MVPBaseFragment<MainPresenter> {
    public Unbinder unbinder;
    public Toolbar toolbar;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_play_new, container, false);
        // unbinder is only assigned here, so onDestroyView relies on onCreateView having run
        // first.
        unbinder = ButterKnife.bind(this, view);
        return attachRootView(view);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // toolbar comes from an optional lookup during binding, so it is null if the layout lacks
        // that id.
        ToolBarUtils.setupToolbar(this, toolbar, "视频", R.mipmap.back);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time this visibility callback fires, the status bar is set to non-dark and the
        // floating audio player is refreshed with false.
        setStatusBarDark(false);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), false);
    }

}
