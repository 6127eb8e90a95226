/*
 * Holds the server address, status values and shared codes as compile-time constants. The URLs are
 * built by concatenation from DOMAIN through BASE_URL, so changing DOMAIN changes every derived
 * URL.
 */
package com.branetro.trgl.mvp.model.api;

public interface ApiConstants {
    String DOMAIN = "service.example";

    String BASE_URL = "https://api." + DOMAIN;

    String SHARE_REGISTER_ACTION = "appShareRegisterPlain";
    String SHARE_ACTION = "appSharePlain";
    String SHARE_REGISTER_URL = BASE_URL + "/i/m/" + SHARE_REGISTER_ACTION;
    String SHARE_DOWNLOAD_URL = BASE_URL + "/i/m/appShareDownload";
    String MOBILE_PAGE_BASE_URL = BASE_URL + "/i/m/";
    String MOBILE_PAGE_ROOT_URL = MOBILE_PAGE_BASE_URL;

    String FIXED_CODE = "12345678";

    int STATUS_NONE = 0;
    int STATUS_ONE = 1;
    int STATUS_ERROR = -1;
    int STATUS_FAIL = -2;
    int STATUS_EXPIRED = -3;

    int HTTP_OK = 200;
    int HTTP_CREATED = 201;
    int HTTP_ACCEPTED = 202;

    String OTHER_DEVICE_LOGIN_CODE = "333000";
}
