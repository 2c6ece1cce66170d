/*
 * Binds a RootMainFragment to a JSONObject, so that a later no-argument invoke calls
 * onActivityPopClicked with that same object and returns null.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class RootMainJsonCallback implements Function0 {
    public final RootMainFragment fragment;
    /**
     * Captured at construction and passed unchanged on every invoke.
     */
    public final JSONObject json;

    public RootMainJsonCallback(RootMainFragment fragment, JSONObject json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        fragment.onActivityPopClicked(this.json);
        return null;
    }
}
