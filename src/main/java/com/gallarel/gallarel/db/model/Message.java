/*
 * Holds one Message row: the salonCode and messageId pair that keys it, category name and color,
 * title, image address, receive, open and insert dates, and the read and remoteRead flags.
 * Message$Adapter reads and writes these public fields directly.
 */
package com.gallarel.gallarel.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class Message extends BaseModel {
    /**
     * Used by the adapter's newInstance; until set, the object fields stay null and the flags stay
     * false.
     */
    public Message() {
    }

    /**
     * Takes every field in the same order as the table's columns.
     */
    public Message(String salonCode, String messageId, String categoryName, String categoryColor, String title, Date receiveDate, String imageURL, boolean read, Date openDate, boolean remoteRead, Date insertDate) {
        this.salonCode = salonCode;
        this.messageId = messageId;
        this.categoryName = categoryName;
        this.categoryColor = categoryColor;
        this.title = title;
        this.receiveDate = receiveDate;
        this.imageURL = imageURL;
        this.read = read;
        this.openDate = openDate;
        this.remoteRead = remoteRead;
        this.insertDate = insertDate;
    }

    public String salonCode;

    public String messageId;

    public String categoryName;
    public String categoryColor;
    public String title;
    public Date receiveDate;
    public String imageURL;
    /**
     * Primitive booleans, so a new Message starts with both flags false and they can never be
     * null.
     */
    public boolean read;
    public Date openDate;
    public boolean remoteRead;
    public Date insertDate;

    @Override
    public String toString() {
        return "Message{" +
                "salonCode='" + salonCode + '\'' +
                ", messageId='" + messageId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryColor='" + categoryColor + '\'' +
                ", title='" + title + '\'' +
                ", receiveDate=" + receiveDate +
                ", imageURL='" + imageURL + '\'' +
                ", read=" + read +
                ", openDate=" + openDate +
                ", remoteRead=" + remoteRead +
                ", insertDate=" + insertDate +
                '}';
    }
}
