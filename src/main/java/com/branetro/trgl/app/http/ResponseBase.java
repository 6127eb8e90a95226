/*
 * Response envelope that Gson fills from the keys resultCode, obj, errorInfos and reserved. The
 * error helpers read only the first entry of errorInfos. When that list is null or empty they fall
 * back to an empty string or to code 1. reserved arrives as a JSON string, and getPage parses it
 * into a Page or builds a default one.
 */
package com.branetro.trgl.app.http;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class ResponseBase {
    @SerializedName("resultCode")
    private int resultCode;
    @SerializedName("obj")
    private Object obj;
    @SerializedName("errorInfos")
    private List<ErrorInfo> errorInfos;
    @SerializedName("reserved")
    private String reserved;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public List<ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    /**
     * 获取错误消息
     */
    public String getErrorMessage() {
        if (errorInfos != null && errorInfos.size() > 0) {
            ErrorInfo errorInfo = errorInfos.get(0);
            // Code and message are joined by two dashes, e.g. code 1002 with message "timeout"
            // gives "1002--timeout".
            return String.format(Locale.CHINA, "%d--%s", errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        } else {
            return "";
        }
    }

    /**
     * 获取错误消息
     */
    public String getErrorMessageSimple() {
        if (errorInfos != null && errorInfos.size() > 0) {
            ErrorInfo errorInfo = errorInfos.get(0);
            // Only the message text is returned; a null message formats as the text "null".
            return String.format(Locale.CHINA, "%s", errorInfo.getErrorMsg());
        } else {
            return "";
        }
    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        if (errorInfos != null && errorInfos.size() > 0) {
            return errorInfos.get(0).getErrorCode();
        } else {
            // With no error entries the code falls back to 1.
            return 1;
        }
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public Page getPage() {
        // When StringUtils.isEmpty(reserved) holds, this defaults to index 1 and size 20.
        if (StringUtils.isEmpty(reserved)) {
            Page page = new Page();
            page.setSize(20);
            page.setIndex(1);
            return page;
        } else {
            // A new Gson instance is made on each call; a malformed reserved string makes fromJson
            // throw JsonSyntaxException instead of falling back to the default page.
            Gson gson = new Gson();
            return gson.fromJson(reserved, Page.class);
        }
    }

    public static class ErrorInfo {

        private int errorCode;
        private String errorMsg;

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
