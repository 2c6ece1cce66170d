/*
 * A video variant of DetailPlayListNewFragment that supplies its own layout, leaves the header
 * refresh empty, and subscribes itself to the RxBus while its view exists; the other lifecycle
 * overrides only hand on to the parent.
 */
package com.welvotia.ui.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dy.common.util.RxBus;
import com.welvotia.R;

/**
 * 视频类详情
 */
public class VideoDetailPageLessonListFragment extends DetailPlayListNewFragment {

    public static VideoDetailPageLessonListFragment newInstance() {
        return new VideoDetailPageLessonListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering before the parent builds the view, and unregistering in onDestroyView, keeps
        // the bus subscription paired with the view's lifetime.
        RxBus.getBus().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void refreshHeader() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // The parent receives this layout id in place of its own.
        return R.layout.fragment_detail_pay_new_for_video;
    }

}
