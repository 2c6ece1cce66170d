/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dy.common.util;

public class StatusUtils {
}
