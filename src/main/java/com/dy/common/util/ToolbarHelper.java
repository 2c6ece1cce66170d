/*
 * Places a single centred title TextView, with id R.id.q0, inside a Toolbar and later updates its
 * text. An existing title view is detached and reused instead of adding a second one. Any
 * exception while building the title is printed and swallowed.
 */
package com.dy.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.dy.common.R;

public class ToolbarHelper {

	/**
	 * 设置标题
	 * @param context  context
	 * @param title  title
	 * @param toolbar  toolbar
	 */
	public static void setTitle(Context context, CharSequence title, Toolbar toolbar) {
		// The default title colour is #222222.
		setTitleWithColor(context, title, Color.parseColor("#222222"), toolbar);
	}

	/**
	 * 设置标题
	 * @param context  context
	 * @param title  title
	 * @param toolbar  toolbar
	 */
	public static void setTitleWithColor(Context context, CharSequence title, @ColorInt int titleColor, Toolbar toolbar) {
		TextView tv = null;
		try {
			//如果已经有了，就移除后复用
			View view = toolbar.findViewById(R.id.q0);
			// The reused view is removed first because addView below would fail for a child that
			// is still attached.
			if (view != null && (view instanceof TextView)) {
				tv = (TextView) view;
				toolbar.removeView(view);
			} else {
				tv = new TextView(context);
				tv.setId(R.id.q0);
			}

			tv.setText(title);
			// The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
			// scaled a second time.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.j));
			tv.setTextColor(titleColor);
			tv.setLines(1);
			// The text is limited to one line and 15 ems, and longer titles end in an ellipsis.
			tv.setMaxEms(15);
			tv.setEllipsize(TextUtils.TruncateAt.END);

			// The toolbar lays the child out at its wrapped size, centred horizontally.
			Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			toolbar.addView(tv, layoutParams);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Only changes the text. Size, colour and layout stay as setTitleWithColor left them.
	 */
	public static void updateTitleText(CharSequence title, Toolbar toolbar) {
		//已有标题时才更新文字
		View view = toolbar.findViewById(R.id.q0);
		if (view != null && (view instanceof TextView)) {
			TextView tv = (TextView) view;
			tv.setText(title);
		}
	}


}
