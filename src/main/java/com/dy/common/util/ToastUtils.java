/*
 * Shows toasts centred on screen using a custom layout, R.layout.U. Each show inflates the layout
 * and displays it through the utilcode ToastUtils. Then it writes the message into the TextView
 * R.id.U0 of the returned view. The text is set after show, but on the same view object the toast
 * displays. Every public overload ends in the short or long custom path.
 */
package com.dy.common.util;

import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dy.common.R;

public class ToastUtils {

    static {
        // Runs once when this class is first used, centring the library's default toast maker as
        // well.
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    public static void cancelToast(){
        com.blankj.utilcode.util.ToastUtils.cancel();
    }

    public static void showLongToast(String msg){

        // This is the only path that passes isLong true, and all others use the short duration.
        View layout = ToastUtils
                .showCustomLong(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(msg);

    }

    public static void showShortToastResId(int id){
        View layout = ToastUtils
                .showCustomShort(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(Utils.getApp().getResources().getText(id));
    }

    public static void showSpannedToast(Spanned msg) {

        View layout = ToastUtils
                .showCustomShort(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(msg);
    }

    public static void showShortToast(String msg){

        View layout = ToastUtils
                .showCustomShort(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(msg);

    }

    /**
     * show, showToast, showShort and showText all forward to showCharSequence, while show(int) and
     * showTextRes forward to showShortToastResId.
     */
    public static void show(CharSequence msg) {
        showCharSequence(msg);
    }

    public static void show(int resId) {
        showShortToastResId(resId);
    }

    public static void showToast(CharSequence msg) {
        showCharSequence(msg);
    }

    public static void showShort(CharSequence msg) {
        showCharSequence(msg);
    }

    public static void showText(CharSequence msg) {
        showCharSequence(msg);
    }

    public static void showTextRes(int resId) {
        showShortToastResId(resId);
    }

    private static void showCharSequence(CharSequence msg) {
        View layout = showCustomShort(R.layout.U);
        TextView msgTv = layout.findViewById(R.id.U0);
        msgTv.setText(msg);
    }

    /** Shows the layout as a short toast in the middle of the screen; the caller fills its text. */
    private static View showCustomShort(int layoutId) {
        return showCustom(layoutId, false);
    }

    private static View showCustomLong(int layoutId) {
        return showCustom(layoutId, true);
    }

    private static View showCustom(int layoutId, boolean isLong) {
        // Inflation uses the application context from Utils.getApp and no parent, so it does not
        // depend on any activity being alive.
        View view = LayoutInflater.from(Utils.getApp()).inflate(layoutId, null);
        // A fresh toast maker is made on each call with centre gravity and the requested length,
        // and it displays this exact view instance.
        com.blankj.utilcode.util.ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(isLong).show(view);
        return view;
    }

}
