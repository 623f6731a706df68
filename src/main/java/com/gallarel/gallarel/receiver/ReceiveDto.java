package com.gallarel.gallarel.receiver;

/**
 * Push payload ({"type": ..., "alert": ...}) as read by Gson; field names are the JSON keys.
 */
public class ReceiveDto {

    /**
     * 画面種別
     */
    private String type;

    /**
     * 通知文言
     */
    private String alert;

    public String getType() {
        return type;
    }

    public String getAlert() {
        return alert;
    }
}
