/*
 * Function1 adapter that routes an Integer value to the held UserInfoFragment's handleBindResult.
 */
package app.mine.callbacks;

import com.welvotia.ui.fragment.Mine.UserInfoFragment;

import kotlin.jvm.functions.Function1;

public final class UserInfoLevelCallback implements Function1 {
    public final UserInfoFragment fragment;

    public UserInfoLevelCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Integer value throws ClassCastException.
        this.fragment.handleBindResult((Integer) value);
        return null;
    }
}
