/*
 * Base of server responses that adds an errors list. The list is null until setErrors is called,
 * and getErrors returns the same list object it was given.
 */
package com.gallarel.gallarel.net;

import java.io.Serializable;
import java.util.List;

/**
 * レスポンスの抽象クラス
 */
public abstract class AbstractResponse implements Serializable {

    /**
     * エラー一覧(正常時はnullまたは空)
     */
    private List<ErrorResponseDto> errors;

    public List<ErrorResponseDto> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorResponseDto> errors) {
        this.errors = errors;
    }
}
