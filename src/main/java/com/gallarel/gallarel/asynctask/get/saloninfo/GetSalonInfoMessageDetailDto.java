/*
 * Holds how one message line is shown: its text, its size, its color, a bold flag and a URL
 * string. Each private field has a getter and setter pair. seqId is the exception: it is a public
 * field with a getter but no setter, so it can only be written by direct assignment. Every field
 * starts at Java's default (0, false or null) until it is set, and no method checks or changes a
 * value on the way in or out.
 */
package com.gallarel.gallarel.asynctask.get.saloninfo;

/**
 * One line of the salon message handed from GetSalonInfoAsyncTask to its callback.
 */
public class GetSalonInfoMessageDetailDto {
    /** 連番*/
    public long seqId;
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

    public long getSeqId() {
        return seqId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setIsBold(boolean isBold) {
        this.isBold = isBold;
    }

    public String getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(String isUrl) {
        this.isUrl = isUrl;
    }
}
