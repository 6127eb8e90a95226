// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): MiPushMessage, only the members this app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A MiPush message; notified is true when it was shown as a notification (so delivering it again
 * means the user tapped it), false for a pass-through message.
 */
public class MiPushMessage implements Serializable {
    private String content;
    private boolean notified;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content='" + content + "', notified=" + notified + "}";
    }
}
