/*
 * Permission-result callback that routes a Boolean grant flag to the held UserInfoFragment's
 * handleStorageResult.
 */
package app.mine.callbacks;

import com.welvotia.ui.fragment.Mine.UserInfoFragment;

import kotlin.jvm.functions.Function1;

public final class UserInfoFlagCallback implements Function1 {
    public final UserInfoFragment fragment;

    public UserInfoFlagCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object granted) {
        // Null passes the cast unchanged.
        this.fragment.handleStorageResult((Boolean) granted);
        return null;
    }
}
