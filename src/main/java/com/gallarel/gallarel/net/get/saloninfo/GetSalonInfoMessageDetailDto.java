package com.gallarel.gallarel.net.get.saloninfo;

import java.io.Serializable;

/**
 * One line of the salon message as read by Gson; field names are the JSON keys.
 */
public class GetSalonInfoMessageDetailDto implements Serializable {
    /** 本文*/
    private String text;
    /** 文字サイズ*/
    private int size;
    /** 文字色*/
    private String color;
    /** 太字*/
    private boolean isBold;
    /** URL*/
    private String isUrl;

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public boolean isBold() {
        return isBold;
    }

    public String getIsUrl() {
        return isUrl;
    }
}
