/*
 * Message API reply as Gson fills it: a list of message dtos beside the inherited error list;
 * messages stays null when the JSON lacks it or on client-built error responses.
 */
package com.gallarel.gallarel.net.get.message;

import com.gallarel.gallarel.net.AbstractResponse;

import java.util.List;

/**
 * メッセージ取得レスポンス
 */
public class GetMessageResponse extends AbstractResponse {

    /**
     * メッセージ
     */
    private List<GetMessageDto> messages;

    /**
     * getter messages
     * @return messages
     */
    public List<GetMessageDto> getMessages() {
        return messages;
    }

    /**
     * setter messages
     * @param messages
     */
    public void setMessages(List<GetMessageDto> messages) {
        this.messages = messages;
    }

}
