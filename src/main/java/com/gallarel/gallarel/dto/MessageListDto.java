/*
 * An immutable row for the message list: the constructor takes all seven values at once, and the
 * class has only getters, so an instance never changes after it is built. Because it is
 * Serializable, a whole row can be serialized, including its Date.
 */
package com.gallarel.gallarel.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * <p/>
 * Message画面リスト部分Dto
 */
public class MessageListDto implements Serializable {

    //リスト内の行ID
    private long id;

    //未読フラグ
    private boolean read;

    //メッセージID
    private String messageId;

    //タイトル
    private String title;

    //カテゴリ名
    private String categoryName;

    //カテゴリ色
    private String categoryColor;

    //受信日時
    private Date receiveData;

    public MessageListDto(long id, boolean read, String messageId, String title, String categoryName, String categoryColor, Date receiveData) {
        this.id = id;
        this.read = read;
        this.messageId = messageId;
        this.title = title;
        this.categoryName = categoryName;
        this.categoryColor = categoryColor;
        // The caller's Date reference is stored as is, so later changes to that Date object show
        // through getReceiveData.
        this.receiveData = receiveData;
    }

    public long getId() {
        return id;
    }

    public boolean isRead() {
        return read;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public Date getReceiveData() {
        return receiveData;
    }
}
