/*
 * Shows a vertical, page-by-page, full-screen video feed in a RecyclerView. A snapping layout
 * manager reports page events, and the fragment starts the player in the first laid-out child and
 * records the page in playingPosition. Callers must set dataList and initialPosition before lazy
 * init, because only the item at initialPosition goes into the adapter. A presenter request is
 * sent for that item when the user has an access token. Visibility changes pause or resume
 * playback through Jzvd statics, onPause releases every player, and back presses go to the player
 * first.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.widget.OnViewPagerListener;
import com.dy.common.widget.ViewPagerLayoutManager;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.adapter.home.TikTokAdapter;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.video.JzvdStdTikTok;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抖音短视频
 */

public class TikTokFragment extends MVPBaseFragment<MainPresenter> {
    public View vEmpty;
    public Toolbar toolbar;
    public RecyclerView rv;
    public Unbinder unbinder;
    public ViewPagerLayoutManager layoutManager;
    public List<JSONObject> dataList;
    /**
     * -1 means no page has played yet, so the first selected page never matches it and always
     * starts playback.
     */
    public int playingPosition = -1;
    /**
     * Index into dataList of the item to show; onLazyInitView and requestVideoInfo read
     * dataList.get(initialPosition), so it must be a valid index by then.
     */
    public int initialPosition = -1;

    @Override
    public boolean onBackPressedSupport() {
        // When Jzvd.backPress reports that the player consumed the press, the fragment stays open.
        if (Jzvd.backPress()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Static hop used by the anonymous page listener to reach resetPlayerAt.
     */
    public static void notifyPageChanged(TikTokFragment fragment, int pos) {
        fragment.resetPlayerAt(pos);
    }

    /**
     * Always uses child 0 of the RecyclerView, not the view for pos; pos is only stored as
     * playingPosition. It is stored whenever a child exists, even if that child has no player
     * view.
     */
    public final void resetPlayerAt(int pos) {
        if (rv != null && rv.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStdTikTok = rv.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdTikTok != null) {
                jzvdStdTikTok.startVideo();
            }
            playingPosition = pos;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses only when the first child holds a player view; goOnPlayOnPause acts on Jzvd's
        // current player statically.
        if (rv.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStdTikTok = rv.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdTikTok != null) {
                Jzvd.goOnPlayOnPause();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tiktok_main, container, false);
        // The Unbinder is kept so onDestroyView can clear vEmpty, toolbar and rv.
        unbinder = ButterKnife.bind(this, rootView);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MAX);
        setParallaxOffset(0.53f);
        // Wrapping the root in the swipe-back layout lets the user close the fragment by swiping
        // from an edge; EdgeLevel.MAX widens the touch area.
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, rv is null until onCreateView binds the views again.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Posts the value 3 on the RxBus under "video_playing_KEY" each time lazy init runs.
        RxBus.getBus().post("video_playing_KEY", 3);
        ToolBarUtils.setupToolbar(this, toolbar, "", R.mipmap.back_icon2);
        // The adapter's list holds one entry copied from dataList, so the feed has a single page.
        ArrayList<JSONObject> items = new ArrayList<>();
        items.add(dataList.get(initialPosition));
        requestVideoInfo();
        TikTokAdapter adapter = new TikTokAdapter(R.layout.item_tiktok, items, this);
        // Clicks on item children read the item at the clicked position. If businessType is "1",
        // DetailFragment opens with businessNo; any other value opens OpenVIPFragment. A missing
        // key raises JSONException, which is only printed.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
        {
            try {
                JSONObject o = items.get(position);
                if (TextUtils.equals(o.getString("businessType"), "1")) {
                    startFragment(DetailFragment.newInstanceWithDefaultSource(o.getString("businessNo")));
                } else {
                    startFragment(OpenVIPFragment.newInstance(o.getString("businessNo")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // When initialPosition is -1, no scroll is made.
        if (initialPosition >= 0) {
            rv.scrollToPosition(initialPosition);
        }
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Passes 0 as the position, so after the first layout playingPosition becomes 0
                // and selecting page 0 again is ignored.
                notifyPageChanged(TikTokFragment.this, 0);
            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {
                // Releases players only when the page leaving the screen is the one recorded as
                // playing, so a neighbour page being recycled does not stop the current video.
                if (playingPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already playing does nothing, so the video is not
                // restarted.
                if (playingPosition == position) {
                    return;
                }
                notifyPageChanged(TikTokFragment.this, position);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player on pause, not just the visible one.
        Jzvd.releaseAllVideos();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setPageVisible(true);
        if (rv.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStdTikTok = rv.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdTikTok != null) {
                Jzvd.goOnPlayOnResume();
            }
        }
        // The cast means only MainActivity can host this fragment; any other host throws
        // ClassCastException. The fragment then switches to full screen and hides the tab bar.
        MainActivity activity = (MainActivity) hostActivity;
        activity.setFullScreenMode(true);
        activity.setTabBarVisible(false);
    }

    /**
     * Sends the request only when the stored access token is non-empty. Any exception, including a
     * bad index or a JSON error, is printed and swallowed, so the feed still loads.
     */
    public final void requestVideoInfo() {
        try {
            if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken())) {
                presenter.playFreeVideo(dataList.get(initialPosition).getString(""), UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult().getUserNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
