/*
 * Shows free videos as a vertically paged, full-screen list; the page that settles is played,
 * reported to the server, and used to trigger loading more pages. The ViewPagerLayoutManager
 * callbacks call setCurrentPosition, which starts the player in the first attached child, records
 * currentPosition, reports the play through the presenter and, near the end of the list, asks for
 * the next page. The presenter's reply arrives in showMainMessage, which appends to videoList and
 * notifies the adapter. pageNum, hasMore and isLoading keep at most one page request in flight.
 * The visibility callbacks pause and resume the same player, and onDestroyView releases every
 * player.
 */
package com.welvotia.ui.fragment.home.free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.widget.OnViewPagerListener;
import com.dy.common.widget.ViewPagerLayoutManager;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.bean.FreeVideoInfoBean;
import com.welvotia.ui.video.JzvdStdTikTok;
import com.welvotia.util.JumpUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.json.JSONArray;

public class TikTokFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Must be non-null before onLazyInitView runs: the adapter is built over it, and positions
     * from paging and from clicks index into it.
     */
    public List<FreeVideoInfoBean> videoList;
    public TikTokAdapter adapter;
    /**
     * -1 means no page has been selected yet; reportVideoPlay does nothing while this is negative.
     */
    public int currentPosition = -1;
    /**
     * The index to open at, set before the view initialises. A negative value leaves the list at
     * its first item.
     */
    public int startPosition = -1;
    public ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * The last page already held. loadMoreIfNeeded increments this before requesting, so the first
     * load asks for page 2.
     */
    public int pageNum = 1;
    /**
     * Cleared when a reply brings no items, after which loadMoreIfNeeded sends no further
     * requests.
     */
    public boolean hasMore = true;
    /**
     * True from a request until its reply, so repeated page changes near the end do not send
     * duplicate requests.
     */
    public boolean isLoading = false;
    public Unbinder unbinder;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // If the video library consumes the back press, the fragment is not popped.
        if (Jzvd.backPress()) {
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiktok_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MAX);
        setParallaxOffset(0.53f);
        // Registered here and unregistered in onDestroyView, so the bus subscription lasts as long
        // as the view.
        RxBus.getBus().register(this);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getBus().unregister(this);
        // Releases every player so that none keeps playing or holds its resources once the list is
        // gone.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setSwipeBackEnable(false);
        RxBus.getBus().post("video_playing_KEY", 3);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "", R.mipmap.back_icon2);
        adapter = new TikTokAdapter(R.layout.item_tiktok, videoList);
        adapter.setOnItemChildClickListener(this::onItemClick);
        viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        rv.setLayoutManager(viewPagerLayoutManager);
        rv.setAdapter(adapter);
        // Scrolling before the pager listener is attached, and setting currentPosition ahead of
        // time, makes onInitComplete start the chosen item rather than the first one.
        if (startPosition >= 0) {
            rv.scrollToPosition(startPosition);
            currentPosition = startPosition;
        }
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                setCurrentPosition(currentPosition);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A page equal to the current one starts nothing again. If it is index 0 or the
                // last index, a toast tells the user there is no video beyond it.
                if (currentPosition == position) {
                    if (position == 0) {
                        ToastUtils.showShortToast("没有上一个了");
                    } else if (position == videoList.size() - 1) {
                        ToastUtils.showShortToast("没有下一个了");
                    }
                    return;
                }
                setCurrentPosition(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the released page is the current one; a release reported for
                // any other page leaves playback running.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Handles taps on both the player and the goods bar, passing the item's target fields to
     * JumpUtils.jumpByType.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreeVideoInfoBean freeVideoInfoBean = videoList.get(position);
        JumpUtils.jumpByType(_mActivity, freeVideoInfoBean.targetType,freeVideoInfoBean.targetText,freeVideoInfoBean.targetTitle,"免费视频");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) _mActivity).stopAudioService();
        setStatusBarStyle(true);
        // The first attached child is taken as the page to drive. Before any row is laid out there
        // is no child, so nothing happens.
        if (rv.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = rv.getChildAt(0).findViewById(R.id.videoplayer);
        if (jzvdStdTikTok == null) {
            return;
        }
        // 6: paused, resume it; otherwise start playback
        if (jzvdStdTikTok.state == 6) {
            Jzvd.goOnPlayOnResume();
        } else {
            jzvdStdTikTok.startVideo();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (rv.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = rv.getChildAt(0).findViewById(R.id.videoplayer);
        if (jzvdStdTikTok == null) {
            return;
        }
        // 5: playing, pause it
        if (jzvdStdTikTok.state == 5) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void showMainMessage(String msg) {
        super.showMainMessage(msg);
        JSONArray resultArr = JsonUtils.parseArray(msg);
        // A null or empty array is treated as the end of the list: hasMore becomes false and
        // loadMoreIfNeeded stops requesting.
        if (resultArr != null && resultArr.length() > 0) {
            hasMore = true;
            Type listType = new TypeToken<List<FreeVideoInfoBean>>() {
            }.getType();
            List<FreeVideoInfoBean> list = GsonUtils.getGson().fromJson(resultArr.toString(), listType);
            int count = videoList.size();
            videoList.addAll(list);
            // Only the appended range is announced. For example, with 10 videos and 8 new ones,
            // positions 10 to 17 are inserted without rebinding the existing rows.
            adapter.notifyItemRangeInserted(count, list.size());
        } else {
            hasMore = false;
        }
        // Reset in both branches so that a later page change can request again, as long as hasMore
        // holds.
        isLoading = false;
    }

    public final void setCurrentPosition(int position) {
        // rv is null once the view bindings are cleared, so late pager callbacks return here
        // without touching playback or currentPosition.
        if (rv == null || rv.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = rv.getChildAt(0).findViewById(R.id.videoplayer);
        if (jzvdStdTikTok != null) {
            // A source with no URL (the adapter leaves it null when the link is empty) gets a
            // toast instead of playback, but currentPosition still moves and the play is still
            // reported.
            if (jzvdStdTikTok.jzDataSource == null || jzvdStdTikTok.jzDataSource.getCurrentUrl() == null) {
                ToastUtils.showShortToast("无效播放源");
            } else {
                jzvdStdTikTok.startVideo();
            }
        }
        currentPosition = position;
        reportVideoPlay();
        // Prefetch trigger: with 10 videos, selecting index 8 or 9 requests the next page.
        if (position >= videoList.size() - 2) {
            loadMoreIfNeeded();
        }
    }

    public final void loadMoreIfNeeded() {
        if (!hasMore || isLoading) {
            return;
        }
        // Set before the request, so a second call made before the reply returns early.
        isLoading = true;
        pageNum++;
        presenter.loadFreeVideos(pageNum);
    }

    public final void reportVideoPlay() {
        if (currentPosition < 0) {
            return;
        }
        // Anonymous users report with an empty string; signed-in users send their user number as
        // the token argument.
        UserInfo info = UserSPUtils.getInstance().getUserInfo(getContext());
        String userToken = "";
        if (info != null && info.getUserTokenResult() != null) {
            userToken = info.getUserTokenResult().getUserNo();
        }
        // currentPosition must be a valid index into videoList; setCurrentPosition sets it from
        // the pager position before calling here.
        String videoId = videoList.get(currentPosition).videoId;
        presenter.playFreeVideo(videoId, userToken);
    }

}
