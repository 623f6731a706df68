package com.gallarel.gallarel.net.get.message;

import java.io.Serializable;
import java.util.List;

/**
 * One message as read by Gson, which matches JSON keys to field names.
 */
public class GetMessageDto implements Serializable {

    /**
     * メッセージID
     */
    private String messageId;

    /**
     * サロンコード
     */
    private String salonCode;

    /**
     * タイトル
     */
    private String title;

    /**
     * 受信日時(yyyyMMddHHmmss)
     */
    private String receiveDate;

    /**
     * カテゴリ名
     */
    private String categoryName;

    /**
     * カテゴリ色
     */
    private String categoryColor;

    /**
     * 画像URL
     */
    private String imageURL;

    /**
     * 本文
     */
    private List<GetMessageDetailDto> message;

    /**
     * getter messageId
     * @return messageId
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * getter salonCode
     * @return salonCode
     */
    public String getSalonCode() {
        return salonCode;
    }

    /**
     * getter title
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * getter receiveDate
     * @return receiveDate
     */
    public String getReceiveDate() {
        return receiveDate;
    }

    /**
     * getter categoryName
     * @return categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * getter categoryColor
     * @return categoryColor
     */
    public String getCategoryColor() {
        return categoryColor;
    }

    /**
     * getter imageURL
     * @return imageURL
     */
    public String getImageURL() {
        return imageURL;
    }

    /**
     * getter message
     * @return message
     */
    public List<GetMessageDetailDto> getMessage() {
        return message;
    }
}
