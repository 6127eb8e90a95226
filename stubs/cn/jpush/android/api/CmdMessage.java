// Stand-in for the JPush Android client (cn.jpush.android): CmdMessage, only the members this app calls.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * The result of a command the push service ran for the app (errorCode 0 is success).
 */
public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
