/*
 * Declares an empty public class with no fields or methods.
 */
package com.dy.common.util;

public class HideWebViewDiv {

}
