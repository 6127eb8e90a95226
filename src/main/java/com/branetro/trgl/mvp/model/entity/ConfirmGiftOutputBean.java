/*
 * Response holding one String that Gson fills from the "tips" key; it stays null when that key is
 * absent.
 */
package com.branetro.trgl.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class ConfirmGiftOutputBean {

    @SerializedName("tips")
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
