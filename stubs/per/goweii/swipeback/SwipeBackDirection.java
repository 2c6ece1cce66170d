/* Stand-in for goweii SwipeBack (per.goweii.swipeback), not served: the swipe-back directions. */
package per.goweii.swipeback;

public enum SwipeBackDirection {
    NONE, LEFT, TOP, RIGHT, BOTTOM
}
