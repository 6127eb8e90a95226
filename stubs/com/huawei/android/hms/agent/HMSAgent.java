// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent): HMSAgent, only the members this app calls.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * Connects to Huawei Mobile Services (present only on Huawei/Honor devices) and asks it for the
 * push token. HMS is a device service: the token it hands out is the one set with Push.setToken
 * (none by default), delivered like the real service does, as a PushReceiver.ACTION_TOKEN
 * broadcast to the app.
 */
public final class HMSAgent {

    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
        public static final int HMSAGENT_NO_INIT = -1000;
        public static final int APICLIENT_NOT_CONNECTED = -1005;
    }

    private static Context appContext;
    private static boolean connected;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        appContext = activity.getApplicationContext();
        String rom = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Connection here depends only on the manufacturer name, unlike HMSAgent, which connects
        // to the HMS Core service on the device.
        connected = rom.contains("huawei") || rom.contains("honor");
        if (handler != null) {
            handler.onConnect(connected ? AgentResultCode.HMSAGENT_SUCCESS : AgentResultCode.APICLIENT_NOT_CONNECTED);
        }
    }

    public static final class Push {

        private static String token;

        private Push() {
        }

        /**
         * The token the HMS service will hand out (a device value).
         */
        public static void setToken(String token) {
            // Only this stub has setToken; with the real service the token is issued by HMS
            // itself.
            Push.token = token;
        }

        public static void getToken(GetTokenHandler handler) {
            int rst;
            if (appContext == null) {
                rst = AgentResultCode.HMSAGENT_NO_INIT;
            } else if (!connected) {
                rst = AgentResultCode.APICLIENT_NOT_CONNECTED;
            } else {
                rst = AgentResultCode.HMSAGENT_SUCCESS;
                if (token != null) {
                    Intent intent = new Intent(PushReceiver.ACTION_TOKEN);
                    intent.setPackage(appContext.getPackageName());
                    intent.putExtra(PushReceiver.EXTRA_TOKEN, token);
                    appContext.sendBroadcast(intent);
                }
            }
            if (handler != null) {
                handler.onResult(rst);
            }
        }
    }
}
