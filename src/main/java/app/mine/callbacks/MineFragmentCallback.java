/*
 * Function1 adapter that passes an Integer value to the held MineFragment's onBindWxDismissed.
 */
package app.mine.callbacks;

import com.welvotia.ui.fragment.Mine.MineFragment;

import kotlin.jvm.functions.Function1;

public final class MineFragmentCallback implements Function1 {
    public final MineFragment fragment;

    public MineFragmentCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Null passes the cast, and other types throw.
        this.fragment.onBindWxDismissed((Integer) value);
        return null;
    }
}
