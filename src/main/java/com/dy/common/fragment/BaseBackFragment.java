package com.dy.common.fragment;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dy.common.R;
import com.dy.common.base.AbstractContract;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Base of the app's screens: a swipe-back fragment that is the view of its presenter. It shows the
 * loading indicator (through the host activity), an empty / network-error state over its content
 * with a retry that calls the reload listener, posts the login-needed codes as "start_login",
 * and wires pull-to-refresh to onRefresh / onLoadMore.
 */
public abstract class BaseBackFragment<P extends Presenter> extends BaseMainFragment<P>
        implements AbstractContract.View, OnRefreshListener, OnLoadMoreListener {

    /** Reloads the screen's data (retry on the empty / error state). */
    public interface OnReLoadDataListener {
        void request();
    }

    private OnReLoadDataListener reLoadDataListener;
    private RefreshLayout refreshLayout;
    private View stateView;

    // ---- content ----

    /** Wraps the screen's content so it can be swiped back (return it from onCreateView). */
    public View wrapContentView(View view) {
        return attachToSwipeBack(view);
    }

    public View attachContentView(View view) {
        return attachToSwipeBack(view);
    }

    public View attachRootView(View view) {
        return attachToSwipeBack(view);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        setSwipeBackEnable(enabled);
    }

    // ---- navigation ----

    /** Closes this screen. */
    public void goBack() {
        pop();
    }

    /** Starts toFragment for a result (requestCode reaches onFragmentResult). */
    public void startFragmentWithPop(ISupportFragment toFragment, int requestCode) {
        startForResult(toFragment, requestCode);
    }

    /** Starts toFragment after closing the screens above the newest popToClass (and it too when includeTarget). */
    public void startFragmentWithPop(ISupportFragment toFragment, Class<?> popToClass, boolean includeTarget) {
        popTo(popToClass, includeTarget);
        start(toFragment);
    }

    /** Sets the result (resultCode, data) the screen that started this one receives when it closes. */
    public void loadRootFragmentWithArgs(int resultCode, Bundle data) {
        setFragmentResult(resultCode, data);
    }

    /** Makes toFragment the only fragment in the child container containerId. */
    public void loadChildFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        onFragmentResultReceived(requestCode, resultCode, data);
    }

    /** onFragmentResult under the name some screens override. */
    public void onFragmentResultReceived(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    /** True when the screen consumed the back press. */
    public boolean onBackPressed() {
        return false;
    }

    // ---- status bar ----

    public void setStatusBarDark(boolean lightIcons) {
        setStatusBarStyle(lightIcons);
    }

    public void setStatusBarMode(boolean lightIcons) {
        setStatusBarStyle(lightIcons);
    }

    public void updateStatusBar(boolean lightIcons) {
        setStatusBarStyle(lightIcons);
    }

    public void setImmersive(boolean lightIcons) {
        setStatusBarStyle(lightIcons);
    }

    public void setVisibleState(boolean lightIcons) {
        setStatusBarStyle(lightIcons);
    }

    public void setPageVisible(boolean lightIcons) {
        setStatusBarStyle(lightIcons);
    }

    // ---- keyboard ----

    /** Focuses view and opens the soft keyboard for it. */
    public void bindView(View view) {
        showSoftInput(view);
    }

    public void showKeyboard(View view) {
        showSoftInput(view);
    }

    /**
     * A layout listener for scrollView (add it to its ViewTreeObserver): while the soft keyboard
     * covers target, scrollView is scrolled up so target shows above the keyboard.
     */
    public ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(final View scrollView, final View target) {
        return () -> {
            Rect visible = new Rect();
            scrollView.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int covered = location[1] + target.getHeight() - visible.bottom;
            if (covered > 0) {
                scrollView.scrollBy(0, covered);
            } else if (scrollView.getScrollY() > 0 && scrollView.getRootView().getHeight() - visible.bottom < 100) {
                // Keyboard closed: back to the top.
                scrollView.scrollTo(0, 0);
            }
        };
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view != null && listener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    // ---- html ----

    /** An HTML page around body whose images and tables fit the screen width. */
    public static String buildHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}table{max-width:100% !important;}"
                + "body{margin:0;padding:0;word-wrap:break-word;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    public static String formatHtml(String body) {
        return buildHtml(body);
    }

    // ---- pull to refresh ----

    /** Sends the pulls of refreshLayout to onRefresh / onLoadMore; enableLoadMore is the start state. */
    public void setupRefreshLayout(RefreshLayout refreshLayout, boolean enableLoadMore) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.i(enableLoadMore);
    }

    public void initRefreshLayout(RefreshLayout refreshLayout, boolean enableLoadMore) {
        setupRefreshLayout(refreshLayout, enableLoadMore);
    }

    public void setRefreshLayout(RefreshLayout refreshLayout, boolean enableLoadMore) {
        setupRefreshLayout(refreshLayout, enableLoadMore);
    }

    /** Pull-down on the layout given to setupRefreshLayout: screens reload their first page here. */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        hideStateView();
    }

    /** Pull-up on the layout given to setupRefreshLayout: screens load their next page here. */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    // ---- empty / error state ----

    public void setReloadListener(OnReLoadDataListener listener) {
        reLoadDataListener = listener;
    }

    public void setOnReLoadDataListener(OnReLoadDataListener listener) {
        reLoadDataListener = listener;
    }

    public void setOnRetryListener(OnReLoadDataListener listener) {
        reLoadDataListener = listener;
    }

    public void setRetryAction(OnReLoadDataListener listener) {
        reLoadDataListener = listener;
    }

    /** A new "no data" view (for a list adapter's empty view); a click on it reloads. */
    public View getEmptyView() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.common_state_view, null, false);
        ((TextView) view.findViewById(R.id.common_state_text)).setText(R.string.common_state_empty);
        view.setOnClickListener(v -> reload());
        return view;
    }

    @Override
    public void showEmptyView() {
        showStateView(getString(R.string.common_state_empty));
    }

    @Override
    public void showNetworkError() {
        showStateView(getString(R.string.common_state_network_error));
    }

    /** Removes the empty / error state and shows the content again. */
    public void showContent() {
        hideStateView();
    }

    private void reload() {
        hideStateView();
        if (reLoadDataListener != null) {
            reLoadDataListener.request();
        }
    }

    private void showStateView(String text) {
        View root = getView();
        if (!(root instanceof FrameLayout || root instanceof RelativeLayout
                || root instanceof ConstraintLayout || root instanceof CoordinatorLayout)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (stateView == null) {
            stateView = LayoutInflater.from(root.getContext()).inflate(R.layout.common_state_view, (ViewGroup) root, false);
            stateView.setOnClickListener(v -> reload());
        }
        ((TextView) stateView.findViewById(R.id.common_state_text)).setText(text);
        if (stateView.getParent() == null) {
            ((ViewGroup) root).addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateView.setVisibility(View.VISIBLE);
        stateView.bringToFront();
    }

    private void hideStateView() {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        stateView = null;
        refreshLayout = null;
        super.onDestroyView();
    }

    // ---- BaseView / AbstractContract.View ----

    @Override
    public void showMessage(String errCode, String msg) {
        showNotice(msg);
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void getUserInfoCallBack(String msg) {
    }

    /** Shows msg as a short toast. */
    @Override
    public void showNotice(String msg) {
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismissLoading() {
        hideEmptyView();
    }

    @Override
    public void hideLoading() {
        hideEmptyView();
    }

    public void hideKProgressHUD() {
        hideEmptyView();
    }

    /** A request ended: the pull-to-refresh header / footer stop. */
    @Override
    public void onRequestEnd() {
        if (refreshLayout != null) {
            refreshLayout.s();
            refreshLayout.v();
        }
    }

    /** Codes that need a logged-in user (200 from the screens, 4001-4003 from the server) go to RootFragment.startLoginPage. */
    @Override
    public void showErrorCode(int code) {
        RxBus.getBus().post("start_login", code);
    }

    @Override
    public void onErrorCode(int code) {
        showErrorCode(code);
    }

    @Override
    public void showNoticeDialog(String title, String content) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.common_ok, null)
                .show();
    }
}
