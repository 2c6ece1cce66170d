/*
 * Declares an empty constants class for the web view package, with no members.
 */
package com.dy.common.fragment.webview;

public class WebViewConstants {
}
