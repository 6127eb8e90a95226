/*
 * Gathers the app's SDK identifiers as string constants. In the shown code, WX_APP_ID creates the
 * WeChat API client in NavigationHandler, and WX_MINI_PROGRAM_ID names the mini program launched
 * for the videocheck menu code.
 */
package com.branetro.trgl.app.constant;

public class SdkKeys {
    public static final String PRIMARY_KEY = "PRIMARY_KEY_PLACEHOLDER";

    public static final String SECONDARY_KEY = "SECONDARY_KEY_PLACEHOLDER";

    /**
     * 微信开放平台
     */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * 微信小程序
     */
    public static final String WX_MINI_PROGRAM_ID = "WX_MINI_PROGRAM_ID_PLACEHOLDER";

    public static final String PUSH_APP_ID = "PUSH_APP_ID_PLACEHOLDER";

    public static final String PUSH_APP_KEY = "PUSH_APP_KEY_PLACEHOLDER";

    public static final String TERTIARY_KEY = "TERTIARY_KEY_PLACEHOLDER";

    public static final String QUATERNARY_KEY = "QUATERNARY_KEY_PLACEHOLDER";
}
