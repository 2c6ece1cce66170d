/*
 * Handles every click for one GenderPOP. It compares the clicked view by identity with the male
 * view, the female view and cancelView, in that order, and treats any other view as confirm.
 * Picking a gender stores that view's text and swaps two colours, so only the picked view shows
 * R.color.a and the other shows R.color.i.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.UserSPUtils;

public class GenderPOPOnClickListener implements View.OnClickListener {
    public Context context;
    public TextView cancelView;
    public GenderPOP popup;

    @Override
    public void onClick(View v) {
        if (popup.getMaleView() == v) {
            popup.setGender(popup.getMaleView().getText().toString());
            popup.getFemaleView().setTextColor(context.getResources().getColor(R.color.i));
            popup.getMaleView().setTextColor(context.getResources().getColor(R.color.a));
        } else if (popup.getFemaleView() == v) {
            popup.setGender(popup.getFemaleView().getText().toString());
            popup.getMaleView().setTextColor(context.getResources().getColor(R.color.i));
            popup.getFemaleView().setTextColor(context.getResources().getColor(R.color.a));
        } else if (cancelView == v){
            popup.d();
        } else {
            // With no listener, confirm still calls d(). onConfirm receives whatever getGender
            // returns, which is null if no gender was tapped.
            if (popup.getListener() != null) {
                UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(context);
                UserSPUtils.getInstance().saveUserInfo(context, userInfo);
                popup.getListener().onConfirm(popup.getGender());
            }
            popup.d();
        }
    }
}
