/*
 * Holds the values of one MessageDetail table row, identified by salonCode, messageId and seqId;
 * text, size, color, bold and url are plain data that MessageDetail$Adapter stores and restores.
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MessageDetail extends BaseModel {

    public String salonCode;

    public String messageId;

    /**
     * seqId tells apart rows that share salonCode and messageId.
     */
    public long seqId;

    public String text;

    public int size;

    public String color;

    public boolean bold;

    public String url;

    /**
     * MessageDetail$Adapter.newInstance calls this constructor to get a blank object that
     * loadFromCursor can then fill.
     */
    public MessageDetail() {
        super();
    }

    public MessageDetail(String salonCode, String messageId,long seqId, String text, int size, String color, boolean bold, String url) {
        this.salonCode = salonCode;
        this.messageId = messageId;
        this.seqId = seqId;
        this.text = text;
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.url = url;
    }

    @Override
    public String toString() {
        return "MessageDetail{" +
                "salonCode='" + salonCode + '\'' +
                ", messageId='" + messageId + '\'' +
                ", seqId=" + seqId +
                ", text='" + text + '\'' +
                ", size=" + size +
                ", color='" + color + '\'' +
                ", bold=" + bold +
                ", url='" + url + '\'' +
                '}';
    }
}
