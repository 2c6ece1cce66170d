/*
 * Declares an empty interface with no constants or methods.
 */
package com.dy.common.util;

public interface RouterConstants {
}
