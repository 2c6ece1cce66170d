/*
 * Displays HTML text in a web view inside a scrolling layout. Callers set htmlContent before the
 * lazy init callback. onLazyInitView then wraps the text with BaseBackFragment.buildHtml and loads
 * it, and it installs a WebViewClient that resizes the web view when a page finishes loading.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.view.MyWebview;
import com.welvotia.R;

/**
 * 老师详情
 */
public class TeacherDesFragment extends MVPBaseFragment {

    public Unbinder unbinder;
    public MyWebview wv;
    public NestedScrollView scrollView;
    /**
     * Read only in onLazyInitView, so a value assigned after that callback is not shown.
     */
    public String htmlContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_des_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public AbstractPresenter createPresenter() {
        // Returns null, so this fragment has no presenter.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Null or empty content skips the load and leaves the web view blank, but the client below
        // is still installed.
        if (!TextUtils.isEmpty(htmlContent)) {
            // A null base URL and a null history URL load the built page as plain data. The
            // encoding argument passed is the text charset=UTF-8.
            wv.loadDataWithBaseURL(null, BaseBackFragment.buildHtml(htmlContent), "text/html", "charset=UTF-8", null);
        }

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // After each finished page, the web view gets the full parent width and a
                    // height that wraps its content, replacing its earlier size.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    wv.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(view, url);
            }
        });
    }
}
