/*
 * Shows a block of HTML that RichText renders into a scrollable TextView, under a toolbar titled
 * from the arguments. Flags can hide the toolbar and the floating audio player. setHtmlContent may
 * be called before or after the view exists: the HTML is always stored in content, but it renders
 * at once only when tvDes is bound; otherwise onLazyInitView renders it. Scroll movement goes to
 * an optional ScrollChangeDirectionListener, and a long press on an image offers to save it. No
 * presenter is used.
 */
package com.welvotia.ui.fragment.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.ImageUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.view.popup.SavePOP;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.util.List;

public class DesTextFragment extends MVPBaseFragment {

    public Unbinder unbinder;
    /**
     * Created in onLazyInitView. Any message it receives hides the progress bar and the empty view
     * while they are still bound.
     */
    public Handler handler;
    /**
     * The last HTML passed to setHtmlContent, kept so it can be rendered once the view is bound.
     */
    public String content;

    public interface ScrollChangeDirectionListener {
        /**
         * onScrollDirectionChanged 滚动方向改变
         *
         * @param isScrollDown 是否向下滚动
         */
        void onScrollDirectionChanged(boolean isScrollDown);

        /**
         * 滚动中
         */
        void onScrolling();
    }

    @BindView(R.id.tvDes)
    public TextView tvDes;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.llyToolbar)
    public LinearLayout llyToolbar;
    /**
     * Optional; scroll callbacks are dropped while it is null.
     */
    public ScrollChangeDirectionListener scrollListener;

    public DesTextFragment() {
    }

    public static DesTextFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("title", title);
        DesTextFragment fragment = new DesTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //隐藏头部
    public static DesTextFragment newInstanceHideToolBar(String title, boolean isShow) {

        // isShow is stored under hideToolBar, so true hides the toolbar. This variant always hides
        // the floating audio player.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("hideToolBar", isShow);
        args.putBoolean("hideFloatAudio", true);
        DesTextFragment fragment = new DesTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DesTextFragment newInstanceWithOptions(String title, boolean hideToolBar, boolean hideFloatAudio) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("hideToolBar", hideToolBar);
        args.putBoolean("hideFloatAudio", hideFloatAudio);
        DesTextFragment fragment = new DesTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setScrollChangeListener(ScrollChangeDirectionListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setHtmlContent(String des) {
        content = des;
        if (tvDes != null) {
            // Caching is set to CacheType.all. onLazyInitView calls RichText.initCacheDir before
            // rendering stored content.
            RichText.j(des)
                    .cache(CacheType.all)
                    .imageLongClick(new OnImageLongClickListener() {
                        // This state is shared across long presses on one rendering. The popup is
                        // created once and reused, and the latest urls and position are kept so
                        // that confirming saves the image pressed most recently.
                        public SavePOP popup;
                        public List<String> lastUrls;
                        public int lastPosition;

                        @Override
                        public boolean imageLongClicked(final List<String> urls, final int position) {
                            lastUrls = urls;
                            lastPosition = position;
                            if (popup == null) {
                                popup = new SavePOP(getContext());
                                popup.setListener(new OnPopBtnListener() {
                                    private void saveImage(String url) {
                                        ImageUtils imageUtils = new ImageUtils();
                                        imageUtils.saveUrlImage(url, getContext(), true);
                                    }

                                    @Override
                                    public void onConfirm(Object o) {
                                        String url = lastUrls.get(lastPosition);
                                        // The save call runs on a new thread, so it does not run
                                        // on the UI thread.
                                        new Thread(() -> saveImage(url)).start();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                            }
                            if (!popup.isShowing()) {
                                popup.showPopupWindow();
                            }
                            return false;
                        }
                    }) // 长按图片回调
                    .done(loaded -> onProgressLoaded(loaded)) // 图片加载回调
                    .into(tvDes);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_des_text, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The progress bar is hidden at once. The handler and onProgressLoaded hide it again
        // together with the empty view.
        progress.setVisibility(View.GONE);
        // hideToolBar is false when absent, so the plain newInstance keeps the toolbar.
        if (getArguments().getBoolean("hideToolBar")) {
            llyToolbar.setVisibility(View.GONE);
        }
        ToolBarUtils.setupFragmentToolbar(this, toolbar, getArguments().getString("title"), R.mipmap.back);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                    hideEmptyView();
                }
                super.handleMessage(msg);
            }
        };

        RichText.initCacheDir(getContext());
        if (content != null) {
            setHtmlContent(content);
        }

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Reports a direction only for moves of more than 25 pixels in one event, and calls
     * onScrolling for any vertical change. Example: from oldScrollY 100 to scrollY 130 the
     * difference is 30, so onScrollDirectionChanged(true) and then onScrolling are called. From
     * 100 to 110 only onScrolling runs, and from 130 to 100 the direction reported is false.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY - oldScrollY > 25) {
            if (scrollListener != null) {
                scrollListener.onScrollDirectionChanged(true);
            }
        }
        if (oldScrollY - scrollY > 25) {
            if (scrollListener != null) {
                scrollListener.onScrollDirectionChanged(false);
            }
        }
        if (oldScrollY != scrollY) {
            if (scrollListener != null) {
                scrollListener.onScrolling();
            }
        }
    }


    /**
     * Called from RichText's done callback. Does nothing when loaded is false or the view is
     * already unbound.
     */
    private void onProgressLoaded(boolean loaded) {
        if (loaded && progress != null) {
            progress.setVisibility(View.GONE);
            hideEmptyView();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only ever hides the player and never shows it again, so a fragment with hideFloatAudio
        // false leaves the player as it was.
        if (getArguments().getBoolean("hideFloatAudio")) {
            FloatAudioPlayerViewManager.hideView();
        }
    }

    /**
     * No presenter is created, and this screen makes no presenter calls.
     */
    @Override
    public AbstractPresenter createPresenter() {
        return null;
    }
}
