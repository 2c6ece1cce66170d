/* Stand-in for the JPush Android SDK (cn.jpush.android.service.JCommonService), not served: the service
   an app subclasses and declares so that the push SDK can bind to it; here it hands out a local binder. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
