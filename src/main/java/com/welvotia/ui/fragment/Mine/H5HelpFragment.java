/*
 * Shows a fixed help web page inside a fragment that must be hosted by MainActivity. onCreateView
 * does all the setup: it binds views, titles the toolbar from the arguments, and either POSTs the
 * stored user's details or simply loads the page. Two anonymous clients keep link clicks inside
 * the WebView, drive the progress bar, and send file-upload requests to a system chooser started
 * on the host activity. onDestroyView releases the bindings.
 */
package com.welvotia.ui.fragment.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

public class H5HelpFragment extends MVPBaseFragment {

    @BindView(R.id.wv)
    public WebView webView;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Unbinder returned by ButterKnife.bind in onCreateView; onDestroyView calls it exactly once.
     */
    public Unbinder unbinder;
    /**
     * Host activity, kept so the static getMainActivity can reach it from the anonymous chrome
     * client.
     */
    public MainActivity mainActivity;

    /**
     * Packs the three values into a Bundle under string keys; onCreateView reads the title back by
     * the same "title_key" key.
     */
    public static H5HelpFragment newInstance(String h5Url, String title, boolean enableCache) {
        Bundle bundle = new Bundle();
        bundle.putString("url_key", h5Url);
        bundle.putString("title_key", title);
        bundle.putBoolean("enableCache", enableCache);
        H5HelpFragment targetFragment = new H5HelpFragment();
        targetFragment.setArguments(bundle);
        return targetFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_h5, container, false);
        // Binding must come before any field access below, because the bound view fields are null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        // Both casts throw ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) getActivity();
        final MainActivity activity = (MainActivity) getActivity();
        FloatAudioPlayerViewManager.hideView();

        ToolBarUtils.setupFragmentToolbar(this, toolbar, getArguments().getString("title_key"), R.mipmap.back);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        String data = null;
        // The POST body is built only when a token result exists, so a signed-out user gets a
        // plain GET.
        UserInfo.UserTokenResult userTokenResult = UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult();
        if (userTokenResult != null) {
            // Nickname and avatar go through Uri.encode so a space, '&' or '=' in them can't split
            // the form fields; for example "A B" becomes "A%20B". The user number is appended as
            // it is.
            data = "nickname=" + Uri.encode(userTokenResult.getNickName()) + "&avatar=" + Uri.encode(userTokenResult.getImageUrl())
                    + "&openid=" + userTokenResult.getUserNo();
        }
        // cacheTime is the current time in milliseconds, so each open requests a different URL.
        String url = "https://support.qq.com/product/348401?cacheTime=" + TimeUtils.getNowMills();
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        };
        // The client is installed before the first load, so that first navigation is handled by it
        // too.
        webView.setWebViewClient(webViewClient);
        if (data != null) {
            webView.postUrl(url, data.getBytes());
        } else {
            webView.loadUrl(url);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // unbind nulls progressBar, so progress callbacks that arrive after the view is
                // destroyed stop here.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);

                // At 100 the bar is hidden; any lower value shows it again, so a new navigation
                // makes it reappear.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null before being replaced; WebView
                // expects every callback to get a value eventually.
                if (getMainActivity(H5HelpFragment.this).uploadCallback != null) {
                    getMainActivity(H5HelpFragment.this).uploadCallback.onReceiveValue(null);
                }
                // The callback is stored on MainActivity so it outlives this method and can be
                // completed when the chooser result comes back.
                getMainActivity(H5HelpFragment.this).uploadCallback = filePathCallback;
                Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
                chooser.addCategory(Intent.CATEGORY_OPENABLE);
                chooser.setType((fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) ? fileChooserParams.getAcceptTypes()[0] : "*/*");
                // Started on the activity rather than the fragment, so the result is delivered to
                // the activity's onActivityResult.
                activity.startActivityForResult(Intent.createChooser(chooser, "File Chooser"), 121564);

                // Returning true tells WebView the chooser has been taken over by this code.
                return true;
            }

        });

        return view;
    }

    public static MainActivity getMainActivity(H5HelpFragment fragment) {
        return fragment.mainActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; this clears the bound view fields, which the progress null check
        // above relies on.
        unbinder.unbind();
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

}
