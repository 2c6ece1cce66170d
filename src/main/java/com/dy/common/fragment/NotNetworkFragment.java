/*
 * Shows a fixed no-network page. onCreateView inflates the layout, keeps its toolbar and wraps the
 * view for swipe-back, and onLazyInitView later sets the toolbar title and icon.
 */
package com.dy.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dy.common.R;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.util.ToolBarUtils;

public class NotNetworkFragment extends MVPBaseFragment {
    public Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c,container,false);
        toolbar = view.findViewById(R.id.s0);
        // Returns the swipe-back wrapper, not the inflated view itself.
        return attachToSwipeBack(view);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this,toolbar,"无网络连接", R.mipmap.a);
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is created, because the page makes no requests.
        return null;
    }

}
