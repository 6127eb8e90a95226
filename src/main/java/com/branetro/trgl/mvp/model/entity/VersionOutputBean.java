/*
 * Holds the latest version's code, name and update text. getCodeInteger turns the text code into a
 * number that callers can compare.
 */
package com.branetro.trgl.mvp.model.entity;

import com.blankj.utilcode.util.StringUtils;

/**
 * Latest app version. code is the version code as text.
 */
public class VersionOutputBean {

    private String code;
    private String versionName;
    /**
     * 更新说明
     */
    private String updatetxt;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdatetxt() {
        return updatetxt;
    }

    /**
     * The version code as a number; -1 when it is missing or not a number.
     */
    public int getCodeInteger() {
        if (StringUtils.isTrimEmpty(code)) {
            return -1;
        }
        // Examples: " 42 " gives 42 after trim. "4.2" and "99999999999" (past the int range) both
        // throw and give -1. Null or blank input returns -1 before any parsing.
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
