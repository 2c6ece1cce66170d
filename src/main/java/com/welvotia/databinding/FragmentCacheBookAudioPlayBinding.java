/*
 * Holds seventeen views of fragment_cache_book_audio_play as final fields set once by the
 * constructor, plus inflate and bind factories that route through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_cache_book_audio_play. The fields carry the short names CacheBookAudioPlayFragment reads them by; the ids say what each view is
 */
public abstract class FragmentCacheBookAudioPlayBinding extends ViewDataBinding {
    /**
     * e, c and d are filled from ivBlurBg, ivBack and ivCover.
     */
    @NonNull
    public final ImageView e;

    @NonNull
    public final ImageView c;

    @NonNull
    public final ImageView d;

    /**
     * D and C are filled from tvBookName and tvLessonName.
     */
    @NonNull
    public final TextView D;

    @NonNull
    public final TextView C;

    /**
     * v is filled from sbProgress; i and m are filled from ids also named i and m.
     */
    @NonNull
    public final SeekBar v;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView m;

    /**
     * y, u, w and g are filled from flPlay, lavPlay, pbLoading and vPlayMask; g is typed as a
     * plain View.
     */
    @NonNull
    public final FrameLayout y;

    @NonNull
    public final LottieAnimationView u;

    @NonNull
    public final ProgressBar w;

    @NonNull
    public final View g;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView q;

    @NonNull
    public final LinearLayout s;

    @NonNull
    public final TextView I;

    /**
     * The Impl passes the views in ascending slot order, so a parameter added or moved here needs
     * the matching cast there changed too.
     */
    public FragmentCacheBookAudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView e, ImageView c, ImageView d, TextView D, TextView C, SeekBar v, TextView i, TextView m, FrameLayout y, LottieAnimationView u, ProgressBar w, View g, TextView l, TextView h, TextView q, LinearLayout s, TextView I) {
        super(_bindingComponent, _root, _localFieldCount);
        this.e = e;
        this.c = c;
        this.d = d;
        this.D = D;
        this.C = C;
        this.v = v;
        this.i = i;
        this.m = m;
        this.y = y;
        this.u = u;
        this.w = w;
        this.g = g;
        this.l = l;
        this.h = h;
        this.q = q;
        this.s = s;
        this.I = I;
    }

    @NonNull
    public static FragmentCacheBookAudioPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_cache_book_audio_play, root, attachToRoot);
    }

    @NonNull
    public static FragmentCacheBookAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root's layout_* attributes wait until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentCacheBookAudioPlayBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view, otherwise creates one for the view's
        // layout.
        return DataBindingUtil.bind(view);
    }
}
