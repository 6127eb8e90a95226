// Stand-in for the JPush Android client (cn.jpush.android): NotificationMessage, only the members this app calls.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * A notification shown by JPush; notificationExtras is the JSON of its extra fields.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
