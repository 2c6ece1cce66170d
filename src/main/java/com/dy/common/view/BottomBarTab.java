/*
 * Builds a bottom-navigation tab in code. A centered vertical column holds a 30dp Lottie animation
 * above a 10sp title, and a hidden badge is overlaid on the frame. Selection drives the title
 * color and the animation: selecting plays it, and deselecting cancels it and rewinds it to
 * progress 0. setTabPosition stores the index and selects the tab at position 0. The unread count
 * exists only as badge text: setUnreadCount writes it with a 99+ cap, and getUnreadCount parses it
 * back.
 */
package com.dy.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.dy.common.R;

public class BottomBarTab extends FrameLayout {
    public Context context;
    public int animationRes;
    @DrawableRes
    public int iconRes;
    public LottieAnimationView animationView;
    public TextView titleView;
    /**
     * Stays -1 until setTabPosition assigns an index.
     */
    public int tabPosition = -1;
    public TextView badgeView;

    public BottomBarTab(Context context, @RawRes int animationRes, @DrawableRes int iconRes, CharSequence title) {
        this(context, null, animationRes, iconRes, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, @RawRes int animationRes, @DrawableRes int iconRes, CharSequence title) {
        this(context, attrs, 0, animationRes, iconRes, title);
    }

    /**
     * attrs go to the superclass only; the tab's contents come from the animation, icon and title
     * arguments.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @RawRes int animationRes, @DrawableRes int iconRes, CharSequence title) {
        super(context, attrs, defStyleAttr);
        initView(context, animationRes, iconRes, title);
    }

    public final int dpToPx(Context context, float dpValue) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp becomes pixels, truncated toward zero. For
        // example, 18dp at density 2.0 gives 36px.
        return (int) TypedValue.applyDimension(1, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Creates the views that setSelected, getUnreadCount and setUnreadCount use; each constructor
     * calls this first.
     */
    public final void initView(Context context, @RawRes int animationRes, int iconRes, CharSequence title) {
        this.context = context;
        this.animationRes = animationRes;
        this.iconRes = iconRes;

        // create container
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);

        // add icon
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        animationView = new LottieAnimationView(context);
        animationView.setAnimation(animationRes);
        // Shrinks the animation to 70% inside its 30dp box.
        animationView.setScale(0.7f);
        animationView.setLayoutParams(iconParams);
        linearLayout.addView(animationView);

        // add title
        titleView = new TextView(context);
        titleView.setText(title);
        LinearLayout.LayoutParams titlePaparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titlePaparams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());
        // setTextSize(float) takes sp, so the title scales with the user's font setting.
        titleView.setTextSize(10);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.l));
        titleView.setLayoutParams(titlePaparams);
        linearLayout.addView(titleView);

        addView(linearLayout);


        // create badge
        int height = dpToPx(context, 18f);
        int padding = dpToPx(context, 5f);
        badgeView = new TextView(context);
        badgeView.setBackgroundResource(R.drawable.h);
        badgeView.setMinWidth(height);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.h));
        badgeView.setTextColor(Color.WHITE);
        badgeView.setPadding(padding, 0, padding, 0);
        badgeView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                height);
        // In a FrameLayout a centered child is moved by its margins. The 15dp left margin pushes
        // the badge right of center and the 12dp bottom margin lifts it up, toward the icon's
        // top-right.
        badgeParams.gravity = Gravity.CENTER;
        badgeParams.leftMargin = dpToPx(context, 15f);
        badgeParams.bottomMargin = dpToPx(context, 12f);
        badgeView.setLayoutParams(badgeParams);
        // Hidden until setUnreadCount receives a positive count.
        badgeView.setVisibility(GONE);

        addView(badgeView);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Reads the count back from the badge text: empty gives 0, "99+" gives 99, and any text that
     * is not a number gives 0. After setUnreadCount(150) this returns 99, so counts above 99 are
     * lost.
     */
    public int getUnreadCount() {
        if (TextUtils.isEmpty(badgeView.getText())) {
            return 0;
        } else if (badgeView.getText().toString().equals("99+")) {
            return 99;
        } else {
            try {
                return Integer.valueOf(badgeView.getText().toString());
            } catch (Exception e) {
                return 0;
            }

        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.c));
            // Playing on each selection restarts the animation whenever the tab becomes selected.
            animationView.playAnimation();
        } else {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.i));
            animationView.cancelAnimation();
            // Rewinding to progress 0 shows the unselected tab at the first animation frame.
            animationView.setProgress(0);
        }
    }

    public void setTabPosition(int position) {
        this.tabPosition = position;
        // Only position 0 selects itself; other positions leave the selection state as it is.
        if (position == 0) {
            setSelected(true);
        }
    }

    public void setUnreadCount(int unreadCount) {
        // Zero and negative counts hide the badge and store "0", which getUnreadCount parses back
        // as 0.
        if (unreadCount <= 0) {
            badgeView.setText(String.valueOf(0));
            badgeView.setVisibility(GONE);
        } else {
            // show tips
            badgeView.setVisibility(VISIBLE);
            // Counts above 99 show as "99+" to keep the badge short.
            if (unreadCount > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setText(String.valueOf(unreadCount));
            }
        }
    }
}
