/*
 * Permission-result callback that routes a Boolean grant flag to the held UserInfoFragment's
 * handleCameraResult.
 */
package app.mine.callbacks;

import com.welvotia.ui.fragment.Mine.UserInfoFragment;

import kotlin.jvm.functions.Function1;

public final class UserInfoBooleanCallback implements Function1 {
    public final UserInfoFragment fragment;

    public UserInfoBooleanCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object granted) {
        // A non-Boolean argument throws ClassCastException here.
        this.fragment.handleCameraResult((Boolean) granted);
        return null;
    }
}
