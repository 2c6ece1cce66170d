/* Stand-in for the Aliyun one-key phone-number login SDK (com.mobile.auth.gatewayauth), a vendor
   sign-in SDK that is not served: the app's code for its own views on the auth page; the SDK gives it the inflated layout. */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    /** Called by the SDK when it has inflated the registered layout, before onViewCreated. */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
