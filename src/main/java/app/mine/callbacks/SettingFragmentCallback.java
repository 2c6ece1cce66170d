/*
 * Permission-result callback that holds a fragment and a path and, when invoked, calls
 * onStoragePermission with that path and the grant flag.
 */
package app.mine.callbacks;

import com.welvotia.ui.fragment.Mine.SettingFragment;

import kotlin.jvm.functions.Function1;

public final class SettingFragmentCallback implements Function1 {
    public final SettingFragment fragment;
    public final String path;

    public SettingFragmentCallback(SettingFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final Object invoke(Object granted) {
        // The path is fixed when the callback is built, not when it runs.
        this.fragment.onStoragePermission(this.path, (Boolean) granted);
        return null;
    }
}
