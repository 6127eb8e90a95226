/*
 * Collects shared constants as public static finals: three string keys and one integer request
 * code.
 */
package com.branetro.trgl.app.constant;

public class FragmentKeys {
    public static final String INDEX_SCROLL_KEY = "IndexFragment.scroll";
    public static final String ME_MENU_KEY = "MeFragment.menu";
    public static final int MENU_REQUEST_CODE = 1400047134;
    public static final String INDEX_MENU_KEY = "IndexFragment.menu";
}
