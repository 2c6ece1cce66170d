/*
 * Shows a web page in a WebView under a toolbar, with a progress bar that disappears once loading
 * reaches 100. newInstance adds a missing scheme to the address and puts it, the title and a cache
 * flag into the arguments. onCreateView binds the views, configures the WebView through
 * initWebSettings, sets the toolbar title and starts the load. The cache flag decides whether
 * initWebSettings turns on DOM, database and app-cache storage under the app cache directory. The
 * fragment has no presenter.
 */
package com.welvotia.ui.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;

/**
 * 加载 H5 页面
 */
public class H5DetailFragment extends MVPBaseFragment {
    @BindView(R.id.wv)
    public WebView webView;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public Unbinder unbinder;

    /**
     * 拼接上URL头http://
     */
    public static String addHttpPrefix(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String HTTP_PREFIX = "http://";
            url = HTTP_PREFIX + url;
        }
        return url;
    }

    /**
     * The keys "url_key" and "title_key" must match the ones onCreateView reads. enableCache is
     * stored as false, so a fragment built here skips the storage block in initWebSettings.
     */
    public static H5DetailFragment newInstance(String url, String title) {
        String url_key = "url_key";
        String title_key = "title_key";
        Bundle args = new Bundle();
        args.putString(url_key, addHttpPrefix(url));
        args.putString(title_key, title);
        args.putBoolean("enableCache", false);
        H5DetailFragment fragment = new H5DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_detail_h5, container, false);
        // Views must be bound first, because initWebSettings and loadUrl both dereference webView.
        unbinder = ButterKnife.bind(this, parentView);
        RxBus.getBus().register(this);
        initWebSettings();
        ToolBarUtils.initToolBar(this, toolbar, getArguments().getString("title_key"), R.mipmap.back);
        webView.loadUrl(getArguments().getString("url_key"));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. The bar is hidden only at exactly 100, and nothing
                // in this fragment makes it visible again.
                progressBar.setProgress(newProgress);
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        return parentView;
    }

    /**
     * Reads getArguments() and getContext(), so it must run after the arguments are set and while
     * the fragment is attached. onCreateView calls it before loadUrl so the settings apply to the
     * first page.
     */
    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        //将图片调整到适合WebView的大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        //只加载网络页面，不访问本地文件
        settings.setAllowFileAccess(false);
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //默认编码
        settings.setDefaultTextEncodingName("utf-8");

        //5.0以上以兼容模式加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setPluginState(WebSettings.PluginState.ON);
        //设置可以访问地理位置
        settings.setGeolocationEnabled(true);
        // A missing key reads as false, so storage stays off unless the arguments turn it on.
        if (getArguments().getBoolean("enableCache")) {
            //开启 DOM storage API 功能
            settings.setDomStorageEnabled(true);
            //开启 database storage API 功能
            settings.setDatabaseEnabled(true);
            // The File from getAbsoluteFile() is turned into its path by string concatenation,
            // which gives a path like <cacheDir>/webcache. The database path and the app-cache
            // path share this one directory.
            String cacheDirPath = getContext().getCacheDir().getAbsoluteFile() + "/webcache";
            //设置数据库缓存路径
            settings.setDatabasePath(cacheDirPath);
            //开启 Application Caches 功能
            settings.setAppCacheEnabled(true);
            //设置 Application Caches 缓存目录
            settings.setAppCachePath(cacheDirPath);
            //设置 Application Caches 最大缓存值
            settings.setAppCacheMaxSize(Integer.MAX_VALUE);
        }


        //设置布局方式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException on a second call, so it must run once for each
        // onCreateView.
        unbinder.unbind();
    }
}
