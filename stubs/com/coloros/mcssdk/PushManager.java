// Stand-in for OPPO push (com.coloros.mcssdk): PushManager, only the members this app calls.
package com.coloros.mcssdk;

/**
 * Holds the register id OPPO push gave this install (a device value, set by the push service with
 * setRegisterID; null before that).
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String registerID;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getRegisterID() {
        return registerID;
    }

    public void setRegisterID(String registerID) {
        this.registerID = registerID;
    }
}
