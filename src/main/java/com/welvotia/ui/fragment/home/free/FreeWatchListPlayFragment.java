/*
 * Plays free videos full-screen in a vertical ViewPager2, one item per page, starting from the
 * item tapped in the grid and fetching more pages as the user nears the end. setPlayData must be
 * called before the fragment is shown, because onLazyInitView builds the adapter over videoList
 * and jumps to startPosition. The page-change callback pauses the previous page's player, resumes
 * the new one, reports the view and may call loadMore. Answers arrive in showMainMessage and are
 * appended to the list. The visibility callbacks also use currentPosition to pause and resume the
 * active page.
 */
package com.welvotia.ui.fragment.home.free;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.bean.FreeVideoInfoBean;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.player.video.ListVideoPlayerControlView;
import com.welvotia.player.video.listener.IFreeVideoPlayer;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.JumpUtils;
import com.welvotia.util.QiNiuHex;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.json.JSONArray;

public class FreeWatchListPlayFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.play_list)
    public ViewPager2 mPlayListView;

    public Unbinder binding;
    public ViewPagerAdapter adapter;

    /**
     * Index of the page whose player is active; it stays -1 until the first page selection is
     * handled, so that first handler pauses nothing.
     */
    public int currentPosition = -1;
    /**
     * Final and owned by this fragment; setPlayData copies the caller's items into it, so later
     * changes to the caller's list do not show up here.
     */
    public final List<FreeVideoInfoBean> videoList = new ArrayList<>();
    public int startPosition = -1;
    /**
     * The last page already held; loadMore increments it before asking for the next one. Example:
     * entering from a grid that has answered page 2 makes the first loadMore ask for page 3.
     */
    public int pageNumber = 1;

    public static FreeWatchListPlayFragment newInstance() {
        return new FreeWatchListPlayFragment();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showMainMessage(String message) {
        super.showMainMessage(message);
        JSONArray jsonArray = JsonUtils.parseArray(message);
        if (null != jsonArray && jsonArray.length() > 0) {
            hasMore = true;
            Type listType = new TypeToken<List<FreeVideoInfoBean>>() {
            }.getType();
            List<FreeVideoInfoBean> freeVideos = GsonUtils.getGson().fromJson(jsonArray.toString(), listType);
            // Only the new range is announced, so pages already bound keep their players. Example:
            // 20 items held and 10 arriving gives an insert of 10 at index 20.
            int positionStart = videoList.size();
            videoList.addAll(freeVideos);
            adapter.notifyItemRangeInserted(positionStart, videoList.size() - positionStart);
        } else {
            // An answer that yields no items ends paging, and loadMore does nothing from then on.
            hasMore = false;
        }
        // Cleared on every answer so the next loadMore can run.
        loading = false;
    }

    /**
     * Stays true until an answer with no items arrives.
     */
    public boolean hasMore = true;
    /**
     * Set while a page request is pending, so loadMore keeps at most one request outstanding.
     */
    public boolean loading = false;

    public final void loadMore() {
        // Skipped while a request is pending or after paging has ended, because the page callback
        // may ask on every nearby selection.
        if (hasMore && !loading) {
            loading = true;
            // Pre-increment: pageNumber advances as soon as the request is sent, before any
            // answer.
            presenter.loadFreeVideos(++pageNumber);
        }
    }

    public final void reportVideoView() {
        // Nothing is reported before a page has been selected.
        if (currentPosition >= 0) {
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
            // Left empty when there is no stored user or token result, and the view is still
            // reported.
            String userNo = "";
            if (userInfo != null && userInfo.getUserTokenResult() != null) {
                userNo = userInfo.getUserTokenResult().getUserNo();
            }
            // post view
            presenter.playFreeVideo(videoList.get(currentPosition).videoId, userNo);
        }
    }

    /**
     * Appends the given items and records the start index and the page they reach; onLazyInitView
     * and loadMore read these values later.
     */
    public void setPlayData(List<FreeVideoInfoBean> dataList, int startPosition, int pageNumber) {
        videoList.addAll(dataList);
        this.startPosition = startPosition;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // ViewPager2 keeps its pages in an internal RecyclerView, reached here as its first child;
        // a page that is not laid out has no holder, and nothing is paused.
        final RecyclerView recyclerView = (RecyclerView) mPlayListView.getChildAt(0);
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder != null) {
            ((RecyclerItemHolder) viewHolder).pausePlay();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_free_watch_list_play, container, false);
        binding = ButterKnife.bind(this, root);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MAX);
        setParallaxOffset(0.53f);
        RxBus.getBus().register(this);
        return attachToSwipeBack(root);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        RxBus.getBus().unregister(this);
        // Releases every player held by MultiMediaPlayerManager when the view goes away, after the
        // bindings are cleared.
        MultiMediaPlayerManager.releaseAll();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setSwipeBackEnabled(false);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "", R.mipmap.back_icon2);
        adapter = new ViewPagerAdapter();
        mPlayListView.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mPlayListView.setAdapter(adapter);
        // Keeps one page on each side bound, so each neighbour's player is set up in bind before
        // it is swiped to.
        mPlayListView.setOffscreenPageLimit(1);
        mPlayListView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A repeat selection of the active page shows a fixed message at the first or last
                // page and does nothing else.
                if (currentPosition == position) {
                    if (position == 0) {
                        ToastUtils.showShortToast("\u6ca1\u6709\u4e0a\u4e00\u4e2a\u4e86");
                    } else if (position == videoList.size() - 1) {
                        ToastUtils.showShortToast("\u6ca1\u6709\u4e0b\u4e00\u4e2a\u4e86");
                    }
                    return;
                }
                // The switch runs 50 ms later on the pager's message queue instead of inside the
                // callback, and until then currentPosition still names the page being left.
                mPlayListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPosition >= 0) {
                            final RecyclerView recyclerView = (RecyclerView) mPlayListView.getChildAt(0);
                            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
                            if (viewHolder != null) {
                                ((RecyclerItemHolder) viewHolder).pausePlay();
                            }
                        }
                        // Updated between the pause and the start, so reportVideoView and the
                        // visibility callbacks see the new page.
                        currentPosition = position;
                        final RecyclerView recyclerView = (RecyclerView) mPlayListView.getChildAt(0);
                        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            ((RecyclerItemHolder) viewHolder).startPlay();
                        }
                        reportVideoView();

                        // Prefetches when within two items of the end. Example: with 10 items,
                        // selecting index 8 or 9 calls loadMore.
                        if (position >= videoList.size() - 2) {
                            loadMore();
                        }
                    }
                }, 50);
            }
        });
        // Binds the items copied in by setPlayData.
        adapter.notifyDataSetChanged();
        // A start index of 0 needs no jump because the pager opens on its first page; a larger
        // index is jumped to without a scroll animation.
        if (startPosition > 0) {
            mPlayListView.setCurrentItem(startPosition, false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ((MainActivity) activity).stopAudioService();
        setStatusBarStyle(true);
        final RecyclerView recyclerView = (RecyclerView) mPlayListView.getChildAt(0);
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder != null) {
            ((RecyclerItemHolder) viewHolder).startPlay();
        }
    }

    /**
     * Adapter over videoList with one full-page player layout per item; all binding is handed to
     * RecyclerItemHolder.bind.
     */
    public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecyclerItemHolder itemHolder = (RecyclerItemHolder) holder;
            itemHolder.bind(position);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_free_watch_list_play_item, parent, false);
            return new RecyclerItemHolder(view);
        }

    }

    /**
     * Holder for one page: the player, the optional link area held in adContent, and the video
     * title.
     */
    public class RecyclerItemHolder extends RecyclerView.ViewHolder {

        public final ListVideoPlayerControlView playerView;
        public final View adContent;
        public final ImageView adCover;
        public final TextView adName;
        public final TextView videoName;

        public RecyclerItemHolder(@NonNull View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.detail_player);
            adContent = itemView.findViewById(R.id.ad_content);
            adCover = itemView.findViewById(R.id.ad_cover);
            adName = itemView.findViewById(R.id.ad_name);
            videoName = itemView.findViewById(R.id.video_name);
        }

        public void bind(final int position) {
            final FreeVideoInfoBean localFreeVideoInfoBean = videoList.get(position);
            // The link area is shown only when targetText is non-empty, and its click hands the
            // target fields to JumpUtils.jumpByType; the GONE branch also hides an area left
            // visible on a reused holder by an earlier item.
            if (TextUtils.isEmpty(localFreeVideoInfoBean.targetText)) {
                adContent.setVisibility(View.GONE);
            } else {
                adContent.setVisibility(View.VISIBLE);
                adName.setText(localFreeVideoInfoBean.targetTitle);
                // Rounded corners of 4 dp, converted to pixels, applied only to the corners chosen
                // by the flags on the next line.
                RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
                roundedCornersTransform.setRoundedCorners(true, false, true, false);
                final RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.course_cover_one1)
                        .transform(roundedCornersTransform)
                        .dontAnimate();
                GlideUtils.INSTANCE.displayUrlWithOptions(localFreeVideoInfoBean.targetImageUrl, adCover, options);

                adContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.jumpByType(activity,
                                localFreeVideoInfoBean.targetType,
                                localFreeVideoInfoBean.targetText,
                                localFreeVideoInfoBean.targetTitle,
                                "\u514d\u8d39\u89c6\u9891");
                    }
                });
            }
            videoName.setText(localFreeVideoInfoBean.videoName);

            // Holds at most one entry, the URL that decryptDes yields from the stored videoUrl
            // with UrlConfigString.signKey; an empty stored URL or an empty result leaves the list
            // empty, and the empty list still goes to the player.
            final ArrayList<MediaPlayData> list = new ArrayList<>();
            if (!TextUtils.isEmpty(localFreeVideoInfoBean.videoUrl)) {
                String videoPlayUrl = QiNiuHex.decryptDes(localFreeVideoInfoBean.videoUrl, UrlConfigString.signKey);
                if (!TextUtils.isEmpty(videoPlayUrl)) {
                    MediaPlayData localMediaPlayData = new MediaPlayData(videoPlayUrl);
                    list.add(localMediaPlayData);
                }
            }
            // The listener repeats the setup with start-after-prepared set to true, while the bind
            // below passes false.
            playerView.setFreeVideoPlayerListener(new IFreeVideoPlayer() {
                @Override
                public void onFreePlayStart() {
                    playerView.setStartAfterPrepared(true);
                    playerView.setLooping(true);
                    playerView.setPlayData(list, 0, 0, position);
                    playerView.startNewPlayback();
                }
            });
            // Every bind starts a fresh looping playback setup for this position, so a reused
            // holder drops the item it held before.
            playerView.setStartAfterPrepared(false);
            playerView.setLooping(true);
            playerView.setPlayData(list, 0, 0, position);
            playerView.startNewPlayback();
        }

        public void pausePlay() {
            playerView.pauseVideo();
        }

        /**
         * Used when a page becomes active or the screen becomes visible again; it works only on a
         * player that bind has already set up.
         */
        public void startPlay() {
            playerView.resumeIfPaused();
        }

    }
}
