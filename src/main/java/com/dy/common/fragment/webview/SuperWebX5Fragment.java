package com.dy.common.fragment.webview;

/**
 * Base of WebviewFragment: a web page screen (arguments "url_key" and "title_key") with a toolbar
 * and a load progress bar. The app's web screens run on the system WebView, so this is the H5
 * page screen.
 */
public class SuperWebX5Fragment extends H5DetailFragment {
}
