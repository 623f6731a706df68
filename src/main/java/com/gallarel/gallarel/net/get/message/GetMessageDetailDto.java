package com.gallarel.gallarel.net.get.message;

import java.io.Serializable;

/**
 * One line of a message body as read by Gson, which matches JSON keys to field names.
 */
public class GetMessageDetailDto implements Serializable {

    /**
     * 本文
     */
    private String text;

    /**
     * 文字サイズ
     */
    private int size;

    /**
     * 文字色
     */
    private String color;

    /**
     * 太字
     */
    private boolean isBold;

    /**
     * URL
     */
    private String isUrl;

    /**
     * getter text
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * getter size
     * @return size
     */
    public int getSize() {
        return size;
    }

    /**
     * getter color
     * @return color
     */
    public String getColor() {
        return color;
    }

    /**
     * getter isBold
     * @return isBold
     */
    public boolean isBold() {
        return isBold;
    }

    /**
     * getter isUrl
     * @return isUrl
     */
    public String getIsUrl() {
        return isUrl;
    }
}
