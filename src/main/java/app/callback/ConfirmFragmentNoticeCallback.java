package app.callback;

import com.welvotia.ui.fragment.home.ConfirmFragment;

import kotlin.jvm.functions.Function1;

public final class ConfirmFragmentNoticeCallback implements Function1 {
    public final ConfirmFragment fragment;

    public ConfirmFragmentNoticeCallback(ConfirmFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // Forwards to the notice handler; a non-String argument throws ClassCastException before
        // any call.
        fragment.onNoticeResult((String) obj);
        return null;
    }
}
