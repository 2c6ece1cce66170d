package app.popup;

import android.content.Context;

import com.dy.common.view.popup.AssistantBasePOP$1;

import kotlin.jvm.functions.Function1;

/**
 * Permission-result callback that holds a context and passes it with the Boolean grant flag to the
 * static AssistantBasePOP$1.onImageSaveResult.
 */
public final class PopupDismissCallback implements Function1 {
    public final Context context;

    public PopupDismissCallback(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object granted) {
        // A non-Boolean argument throws ClassCastException.
        AssistantBasePOP$1.onImageSaveResult(this.context, (Boolean) granted);
        return null;
    }
}
