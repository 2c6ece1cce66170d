/* Stand-in for Fragmentation(X)-SwipeBack 1.x (me.yokeyword.fragmentation_swipeback), not served:
 * a SupportFragment whose content can be wrapped in a SwipeBackLayout (return
 * attachToSwipeBack(view) from onCreateView) so a drag from the left edge pops it. */
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;

public class SwipeBackFragment extends SupportFragment {
    private SwipeBackLayout mSwipeBackLayout;
    private boolean swipeBackEnable = true;
    private SwipeBackLayout.EdgeLevel edgeLevel = SwipeBackLayout.EdgeLevel.MIN;
    private float parallaxOffset = 0.33f;

    /** Wraps view in this fragment's SwipeBackLayout and returns the layout (the fragment's root view). */
    public View attachToSwipeBack(View view) {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(requireContext());
        }
        mSwipeBackLayout.setEnableGesture(swipeBackEnable);
        mSwipeBackLayout.setEdgeLevel(edgeLevel);
        mSwipeBackLayout.setParallaxOffset(parallaxOffset);
        mSwipeBackLayout.attachToFragment(this, view);
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(enable);
        }
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        this.edgeLevel = edgeLevel;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEdgeLevel(edgeLevel);
        }
    }

    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setParallaxOffset(offset);
        }
    }
}
