/*
 * Supplies the application display name; getAppName always returns the fixed literal, whatever the
 * app_name resource holds.
 */
package com.branetro.trgl.app.utils;

import android.content.Context;

import com.branetro.trgl.R;

public class AppNameUtils {

    /**
     * 返回应用程序的名称
     */
    public static String getAppName(Context context) {
        String name = "同人助手";
        try {
            int id = R.string.app_name;
            // the resource is only read; the fixed name is returned
            context.getResources().getString(id);
        } catch (Exception e) {
            // A failed resource lookup is only printed, and the method still returns the fixed
            // name.
            e.printStackTrace();
        }

        return name;
    }

}
