/*
 * Declares an empty interface, so implementing it adds no methods or behavior.
 */
package com.dy.common.fragment.webview;

public interface FragmentKeyDown {
}
