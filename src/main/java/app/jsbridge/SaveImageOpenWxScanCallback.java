/*
 * Permission-result callback that holds an activity and, on invoke, passes it with the Boolean
 * grant flag to a static JsBridgeServiceImpl handler.
 */
package app.jsbridge;

import com.dy.common.base.activity.MvpBaseActivity;
import com.welvotia.model.JsBridgeServiceImpl;

import kotlin.jvm.functions.Function1;

public final class SaveImageOpenWxScanCallback implements Function1 {
    public final MvpBaseActivity activity;

    public SaveImageOpenWxScanCallback(MvpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object granted) {
        // The handler is static, so only the activity captured at construction carries state.
        JsBridgeServiceImpl._lambda$saveImageOpenWxScan$0(this.activity, (Boolean) granted);
        return null;
    }
}
