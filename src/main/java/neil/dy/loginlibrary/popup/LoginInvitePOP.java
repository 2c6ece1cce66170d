/*
 * Popup window whose overrides supply its parts: C and y return animations built by two shared
 * utility helpers, with y passing false, and x returns the inherited c result for layout m.
 */
package neil.dy.loginlibrary.popup;

import android.view.View;
import android.view.animation.Animation;

import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.SimpleAnimationUtils;
import com.dy.loginlibrary.R;

import razerdp.basepopup.BasePopupWindow;

public class LoginInvitePOP extends BasePopupWindow {

    protected LoginInvitePOP(){
        super(null, 0, 0, 0);
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.createPopupAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.m);
    }

    @Override
    public Animation y() {
        return SimpleAnimationUtils.createPopupAnimation(false);
    }
}
