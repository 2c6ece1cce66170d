/*
 * Declares the MediaPlayConstants class; it has no members.
 */
package com.welvotia.player;

public class MediaPlayConstants {
}
