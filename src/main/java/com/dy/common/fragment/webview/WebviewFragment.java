/*
 * Creates a web view fragment whose arguments hold a normalized URL and a title.
 */
package com.dy.common.fragment.webview;

import android.os.Bundle;

public class WebviewFragment extends SuperWebX5Fragment {

    public static WebviewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url_key", addHttpPrefix(url));
        args.putString("title_key", title);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String addHttpPrefix(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }
}
