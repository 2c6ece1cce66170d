package com.dy.common.util;

import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dy.common.R;

public class ToastUtils {

    static {
        com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    public static void cancelToast(){
        com.blankj.utilcode.util.ToastUtils.cancel();
    }

    public static void showLongToast(String msg){

        View layout = com.blankj.utilcode.util.ToastUtils
                .showCustomLong(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(msg);

    }

    public static void showShortToastResId(int id){
        View layout = com.blankj.utilcode.util.ToastUtils
                .showCustomShort(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(Utils.getApp().getResources().getText(id));
    }

    public static void showSpannedToast(Spanned msg) {

        View layout = com.blankj.utilcode.util.ToastUtils
                .showCustomShort(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(msg);
    }

    public static void showShortToast(String msg){

        View layout = com.blankj.utilcode.util.ToastUtils
                .showCustomShort(R.layout.U);

        TextView msgTv = layout.findViewById(R.id.U0);

        msgTv.setText(msg);

    }

}
