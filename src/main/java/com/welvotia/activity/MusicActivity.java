/*
 * Hosts the playback screen by swapping a MusicPlayRootFragment into the flt container. On launch,
 * and again on each new intent, it reads a course number, a lesson number and an optional progress
 * from the extras. A data URI with the androiddywmusic scheme goes to JumpUtils.parseDeepLink
 * first and is then cleared from the intent. The activity has no presenter and takes part in
 * swipe-back with bottom as its direction.
 */
package com.welvotia.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.azhon.appupdate.utils.LogUtil;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.welvotia.R;
import com.welvotia.ui.fragment.home.musicd.MusicPlayRootFragment;
import com.welvotia.util.JumpUtils;

import per.goweii.swipeback.SwipeBackAbility;
import per.goweii.swipeback.SwipeBackDirection;
import per.goweii.swipeback.SwipeBackTransformer;

@Route(path = "/main/MusicActivity")
public class MusicActivity extends MvpBaseActivity
        implements SwipeBackAbility.Direction, SwipeBackAbility.Transformer, SwipeBackAbility.OnlyEdge, SwipeBackAbility.MaskAlpha, SwipeBackAbility.ForceEdge {
    /**
     * Returned by t(). Assigning a new value changes the direction that t() reports afterwards.
     */
    public SwipeBackDirection swipeDirection = SwipeBackDirection.BOTTOM;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_root;
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initData() {
        // The deep link is handled before the fragment is opened from the extras.
        handleSchemeUri(getIntent().getData(),true);
        supportPostponeEnterTransition();
        String courseNo = getIntent().getStringExtra("courseNo");
        String lessonsNo = getIntent().getStringExtra("lessonsNo");
        // -1 marks a missing progress extra, and openMusicPlay uses it to pick a factory.
        long progress = getIntent().getLongExtra("progress",-1);
        openMusicPlay(courseNo,lessonsNo,progress);
    }

    //处理uri参数
    public final void handleSchemeUri(Uri data,boolean isStart) {
        if (data != null) {
            if (TextUtils.equals(data.getScheme(), "androiddywmusic")) {
                JumpUtils.parseDeepLink(this,data.toString());
                // Clearing the data means that reading this intent's URI again finds null, so the
                // same link is not parsed twice.
                getIntent().setData(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.c("onNewIntent","______");
        handleSchemeUri(intent.getData(),false);
        String courseNo = intent.getStringExtra("courseNo");
        String lessonsNo = intent.getStringExtra("lessonsNo");
        long progress = intent.getLongExtra("progress",-1);
        // Unlike initData, a new intent reopens playback only when both numbers are non-empty. An
        // intent that carries only a deep link leaves the current fragment in place.
        if (!TextUtils.isEmpty(courseNo) && !TextUtils.isEmpty(lessonsNo)){
            openMusicPlay(courseNo,lessonsNo,progress);
        }
    }

    @Override
    public boolean r() {
        return false;
    }

    //播放界面跳转方法
    public final void openMusicPlay(String courseNo, String lessonsNo, long progress) {
        // Progress -1 (absent) uses the plain factory. Any other value, 0 included, is passed
        // through as a starting progress.
        if (progress==-1) {
            replaceFragment(R.id.flt, MusicPlayRootFragment.newInstance(courseNo,lessonsNo), true, true);
        }else{
            replaceFragment(R.id.flt, MusicPlayRootFragment.newInstanceWithProgress(courseNo,lessonsNo,progress), true, true);
        }
    }

    @Override
    public boolean u() {
        return false;
    }

    @Override
    public int w() {
        return 0;
    }

    @Override
    @Nullable
    public SwipeBackTransformer v(){return null;}

    @NonNull
    @Override
    public SwipeBackDirection t() {
        return swipeDirection;
    }

}
