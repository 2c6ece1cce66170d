/*
 * Configures AppCompat Toolbars for activities and fragments. Each setup sets a navigation icon
 * and a click action, which is a given listener, Activity.finish or the fragment's popFragment.
 * Each then delegates to ToolbarHelper to place a centred title TextView. The fragment setup has
 * several alias names that all forward to setupFragmentToolbar.
 */
package com.dy.common.util;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dy.common.R;
import com.dy.common.fragment.BaseBackFragment;

/**
 * {@link Toolbar} 实用程序
 */

public class ToolBarUtils {

    /**
     * The caller supplies both the icon and the navigation action, and the title gets
     * ToolbarHelper's default colour.
     */
    public static void setupActivityToolbarWithListener(
            AppCompatActivity activity, Toolbar toolbar,
            String title, @DrawableRes int navIcon,
            View.OnClickListener onNavClickListener) {

        toolbar.setNavigationIcon(navIcon);

        toolbar.setNavigationOnClickListener(onNavClickListener);

        ToolbarHelper.setTitle(activity, title, toolbar);

    }


    /**
     * 用于支持返回按钮的任何activity工具栏。
     *
     * @param activity activity
     * @param toolbar  toolbar
     */
    public static void setupActivityToolbarBack(
            AppCompatActivity activity, Toolbar toolbar,
            String title, boolean canBack) {

        // The icon is always R.drawable.a, and a navigation tap finishes the activity.
        toolbar.setNavigationIcon(R.drawable.a);

        toolbar.setNavigationOnClickListener(v -> activity.finish());

        ToolbarHelper.setTitle(activity, title, toolbar);

    }

    /**
     * 用于支持返回按钮的fragment工具栏。
     *
     * @param fragment fragment
     * @param toolbar  toolbar
     */
    public static void setupFragmentToolbar(
            BaseBackFragment fragment, Toolbar toolbar, String title, @DrawableRes int back) {

        // A navigation tap calls popFragment on the fragment. The title is built with the
        // fragment's current context.
        toolbar.setNavigationIcon(back);

        toolbar.setNavigationOnClickListener(v -> fragment.popFragment());

        ToolbarHelper.setTitle(fragment.getContext(), title, toolbar);

    }

    /**
     * 用于支持返回按钮的fragment工具栏。
     *
     * @param fragment fragment
     * @param toolbar  toolbar
     */
    public static void setupFragmentToolbarWithColor(
            BaseBackFragment fragment, Toolbar toolbar, String title,
            @ColorInt int titleColor, @DrawableRes int back) {

        // Like setupFragmentToolbar, but the title colour is the caller's @ColorInt value instead
        // of the default.
        toolbar.setNavigationIcon(back);

        toolbar.setNavigationOnClickListener(v -> fragment.popFragment());

        ToolbarHelper.setTitleWithColor(fragment.getContext(), title, titleColor, toolbar);

    }


    /**
     * Only changes the text of a title that a setup call already placed, and a toolbar without one
     * is left unchanged.
     */
    public static void setToolbarTitle(CharSequence charSequence, Toolbar toolbar) {

        ToolbarHelper.updateTitleText(charSequence, toolbar);
    }


    // Names the fragments call for setupFragmentToolbar

    public static void initToolbar(BaseBackFragment fragment, Toolbar toolbar, String title, @DrawableRes int back) {
        // initToolbar, initToolBar, initBackToolbar, setupToolbar and setup all forward unchanged
        // to setupFragmentToolbar.
        setupFragmentToolbar(fragment, toolbar, title, back);
    }

    public static void initToolBar(BaseBackFragment fragment, Toolbar toolbar, String title, @DrawableRes int back) {
        setupFragmentToolbar(fragment, toolbar, title, back);
    }

    public static void initBackToolbar(BaseBackFragment fragment, Toolbar toolbar, String title, @DrawableRes int back) {
        setupFragmentToolbar(fragment, toolbar, title, back);
    }

    public static void setupToolbar(BaseBackFragment fragment, Toolbar toolbar, String title, @DrawableRes int back) {
        setupFragmentToolbar(fragment, toolbar, title, back);
    }

    public static void setup(BaseBackFragment fragment, Toolbar toolbar, String title, @DrawableRes int back) {
        setupFragmentToolbar(fragment, toolbar, title, back);
    }

}
