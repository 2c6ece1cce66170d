/*
 * Shows the start picture for SHOW_MS and then asks the host SplashActivity to open the main
 * screen. The delay is posted on the image view once the view exists and is removed when the view
 * goes, so a pending open is dropped if the view is destroyed first.
 */
package com.welvotia.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvotia.R;
import com.welvotia.activity.SplashActivity;

/**
 * The start picture, shown for a moment before SplashActivity opens the main screen.
 */
public class SplashFragment extends Fragment {

    /** How long the picture stays, in ms. */
    public static final long SHOW_MS = 1000L;

    @BindView(R.id.ivImage)
    public ImageView ivImage;

    public Unbinder unbinder;

    private final Runnable openMain = () -> {
        // Fails when the fragment is detached (no activity) or hosted by another activity, and
        // then nothing opens.
        if (getActivity() instanceof SplashActivity) {
            ((SplashActivity) getActivity()).openMain();
        }
    };

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivImage.postDelayed(openMain, SHOW_MS);
    }

    @Override
    public void onDestroyView() {
        // The pending open is removed before unbind, because unbind clears ivImage.
        ivImage.removeCallbacks(openMain);
        unbinder.unbind();
        super.onDestroyView();
    }
}
