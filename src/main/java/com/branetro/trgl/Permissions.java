package com.branetro.trgl;

/** Permissions defined by the app. */
public final class Permissions {
  /** push permissions. */
  public static final class PushPermissions {
    /**
     * Each name is APPLICATION_ID plus a suffix, for example
     * com.branetro.trgl.permission.JPUSH_MESSAGE.
     */
    public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = BuildConfig.APPLICATION_ID + ".permission.PROCESS_PUSH_MSG";
  }
}
