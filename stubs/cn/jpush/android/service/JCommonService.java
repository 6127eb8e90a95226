// Stand-in for the JPush Android client (cn.jpush.android): JCommonService, only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The push channel's service in the app's process. Each intent it is started with is a broadcast
 * from the push service (a JPushInterface.ACTION_ with its extras); it hands it on to the app's
 * own receivers.
 */
public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            Intent broadcast = new Intent(intent);
            broadcast.setComponent(null);
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
