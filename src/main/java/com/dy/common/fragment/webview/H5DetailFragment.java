/*
 * Hosts a web page in a WebView whose URL, title, cache flag and toolbar flag come from the
 * arguments set by the two factory methods. onCreateView binds the views, registers with RxBus,
 * applies the web settings, sets up the toolbar and starts loading. It then attaches a chrome
 * client that drives the progress bar and a page client that keeps default navigation. Arguments
 * must be set before the view is created, since initWebSettings and onCreateView both read them.
 */
package com.dy.common.fragment.webview;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dy.common.R;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.Js2AppBridge;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;

public class H5DetailFragment extends MVPBaseFragment {
    public View contentView;
    public WebView webView;
    public Toolbar toolbar;
    public View appBar;

    /**
     * Static accessor that the anonymous chrome client uses to reach the enclosing fragment's
     * progress bar.
     */
    public static ProgressBar getProgressBar(H5DetailFragment H5DetailFragment) {
        return H5DetailFragment.progressBar;
    }

    public ProgressBar progressBar;

    public static String withHttpPrefix(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    /**
     * Caching is off and hide_toolbar is left unset; getBoolean reads a missing key as false, so
     * the toolbar shows.
     */
    public static H5DetailFragment newInstance(String url,String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url_key",withHttpPrefix(url));
        bundle.putString("title_key",title);
        bundle.putBoolean("enableCache", false);
        H5DetailFragment h5DetailFragment = new H5DetailFragment();
        h5DetailFragment.setArguments(bundle);
        return h5DetailFragment;
    }

    /**
     * No title_key is stored, so the toolbar title read in onCreateView is null.
     */
    public static H5DetailFragment newInstanceHideToolbar(String url,boolean hide){
        Bundle bundle = new Bundle();
        bundle.putString("url_key",withHttpPrefix(url));
        bundle.putBoolean("hide_toolbar",hide);
        bundle.putBoolean("enableCache", false);
        H5DetailFragment h5DetailFragment = new H5DetailFragment();
        h5DetailFragment.setArguments(bundle);
        return h5DetailFragment;
    }

    /**
     * Must run after webView is bound in onCreateView and before loadUrl, so that the settings,
     * the bridge and the user agent apply to the first page.
     */
    public final void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        //设置是否支持广域：
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //启用javascript
        webSettings.setJavaScriptEnabled(true);
        //是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //默认编码UTF-8
        webSettings.setDefaultTextEncodingName("utf-8");
        // 是否支持可缩放。设置为false,控件不支持放大或缩小。只是不支持屏幕手势缩放，js控件可以在网页上显示缩放按钮，一样能放大缩小。
        webSettings.setSupportZoom(true);
        //调试模式打开（仅可调试构建）
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //仅适用于API<18
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //开启DOM存储API
        webSettings.setDomStorageEnabled(true);
        //进行数据库存储
        webSettings.setDatabaseEnabled(true);
        //开启缓存
        if (getArguments().getBoolean("enableCache")){
            // Both factories set enableCache to false, so fragments built through them skip this
            // block. Otherwise one webcache folder under the app cache dir holds both the database
            // and the app cache.
            String dir = getContext().getCacheDir().getAbsoluteFile()+ "/webcache";
            webSettings.setDatabasePath(dir);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(dir);
            webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources on API 21 and above.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Page JavaScript reaches the bridge through the global object named syds.
        webView.addJavascriptInterface(new Js2AppBridge(_mActivity), "syds");

        // The marker is appended with no separator, so a page can detect the app by checking that
        // the agent string ends with syds.
        String userAgentString = webSettings.getUserAgentString() + "syds";
        webSettings.setUserAgentString(userAgentString);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b, container, false);
        webView = view.findViewById(R.id.b1);
        contentView = view.findViewById(R.id.X0);
        toolbar = view.findViewById(R.id.s0);
        appBar = view.findViewById(R.id.r0);
        progressBar = view.findViewById(R.id.g0);
        RxBus.getBus().register(this);
        initWebSettings();
        //判断显示与隐藏 toolbar
        if (getArguments().getBoolean("hide_toolbar")){
            appBar.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
        ToolBarUtils.setupFragmentToolbar(this, toolbar, getArguments().getString("title_key"), R.mipmap.a);
        webView.loadUrl(getArguments().getString("url_key"));
        //progressbar
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. The bar shows below 100 and hides at 100, so it
                // appears again when a later navigation starts.
                getProgressBar(H5DetailFragment.this).setProgress(newProgress);
                if(newProgress == 100){
                    getProgressBar(H5DetailFragment.this).setVisibility(View.GONE);
                } else {
                    getProgressBar(H5DetailFragment.this).setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegating to the default, which returns false, lets the WebView load every link
                // itself instead of handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public Presenter createPresenter() {
        return null;
    }
}
