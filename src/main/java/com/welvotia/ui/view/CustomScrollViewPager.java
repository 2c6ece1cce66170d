/*
 * A ViewPager whose paging can be switched off, and is off by default: canScroll gates both touch
 * handlers, and setCanScroll only writes that field.
 */
package com.welvotia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewPager extends ViewPager {

    public boolean canScroll = false;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While canScroll is false this never intercepts, so child views keep every gesture.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is off, the event is claimed as handled without any page moving.
        return !canScroll || super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.canScroll = isCanScroll;
    }
}
