/*
 * A container fragment that inflates fragment_root and loads MineFragment into its R.id.flt frame
 * once the activity is created; each time it becomes visible it re-applies the status-bar style
 * and the floating audio player's layout, and it runs without a presenter.
 */
package com.welvotia.ui.fragment.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.BaseMainFragment;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.Mine.MineFragment;

public class RootMineFragment extends BaseMainFragment {
    public static RootMineFragment newInstance() {
        
        Bundle args = new Bundle();
        
        RootMineFragment fragment = new RootMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MineFragment is loaded only when no child of that class is found, so a re-created
        // fragment whose children were restored doesn't gain a second copy.
        if (findChildFragment(MineFragment.class) == null) {
            loadFragment(R.id.flt, MineFragment.newInstance(), false, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_root, container, false);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), true);
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }
}
