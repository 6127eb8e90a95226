// Stand-in for the JPush Android client (cn.jpush.android): CustomMessage, only the members this app calls.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * A custom (pass-through) message: shown by the app itself, not as a notification.
 */
public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title
                + "', message='" + message + "', extra='" + extra + "'}";
    }
}
