package com.gallarel.gallarel.net;

import java.io.Serializable;

/**
 * One entry of a response's errors list. Gson matches the JSON keys code and message to the field
 * names.
 */
public class ErrorResponseDto implements Serializable {

    /**
     * エラーコード
     */
    private String code;

    /**
     * エラーメッセージ
     */
    private String message;

    public ErrorResponseDto(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
