/*
 * Listens for the screen-off broadcast and hands it to a listener, using a self-sent broadcast to
 * confirm the receiver is live. register builds a receiver for both actions, registers it, then
 * sends its own success action. The receiver wraps each intent in a Message for handler, which
 * runs on the Looper of the thread that built this object. The handler sets registered on the
 * success action and forwards any other intent. setListener must run before that self-broadcast is
 * handled, because the handler returns early while listener is null and registered then stays
 * false.
 */
package com.dy.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.Date;

public class LockLrcReceiver {
    public boolean registered = false;
    public static  String screenOffAction = Intent.ACTION_SCREEN_OFF;
    public BroadcastReceiver receiver;
    public Context context;
    public IntentFilter filter;
    /**
     * The millisecond suffix gives instances created at different moments different success
     * actions, so one instance does not consume another's self-test broadcast.
     */
    public String successAction = "com.zlm.hp.lock.lrc.success_"+new Date().getTime();
    public LockLrcReceiverListener listener;

    public LockLrcReceiver(Context context){
        this.context = context;
        filter = new IntentFilter();
        filter.addAction(successAction);
        filter.addAction(screenOffAction);
    }

    public void register(Context context){

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Message message = new Message();
                message.obj = intent;
                handler.sendMessage(message);

            }
        };
        this.context.registerReceiver(receiver,filter);

        // 注册完后发送广播
        Intent intent = new Intent(successAction);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        this.context.sendBroadcast(intent);
    }

    public void unregister(Context context){
        // Uses the constructor's context, not the parameter, and only unregisters after the
        // self-broadcast has set registered.
        if(receiver != null && registered ){
            this.context.unregisterReceiver(receiver);
        }
    }

    public void setListener(LockLrcReceiverListener listener){
        this.listener= listener;
    }

    public static  interface  LockLrcReceiverListener {
        void onReceive2(Context context, Intent intent);

    }
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(listener == null) return ;

            Intent intent = (Intent)msg.obj;
            // 收到自己发出的广播说明注册成功
            if(intent.getAction().equals(successAction)){
                registered = true;
                return;
            }
            listener.onReceive2( context,intent);
        }
    };
}
