/*
 * Adapts ConfirmFragment to a Kotlin one-argument function: invoke casts its argument to String,
 * passes it to onMessageResult, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.ConfirmFragment;

import kotlin.jvm.functions.Function1;

public final class ConfirmFragmentMessageCallback implements Function1 {
    public final ConfirmFragment fragment;

    public ConfirmFragmentMessageCallback(ConfirmFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onMessageResult((String) obj);
        return null;
    }
}
