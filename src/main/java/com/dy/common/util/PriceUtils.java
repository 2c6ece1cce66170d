/*
 * Declares an empty class with no fields or methods.
 */
package com.dy.common.util;

public class PriceUtils {
}
