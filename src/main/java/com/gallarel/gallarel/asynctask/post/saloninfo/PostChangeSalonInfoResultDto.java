/*
 * Result of a salon change holding only the error flag, which the constructor passes to the
 * inherited setter.
 */
package com.gallarel.gallarel.asynctask.post.saloninfo;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * サロン情報更新結果です.
 */
public class PostChangeSalonInfoResultDto extends AbstractAsyncTaskResultDto {

    /**
     * @param isError エラーの場合true
     */
    public PostChangeSalonInfoResultDto(boolean isError) {
        setError(isError);
    }
}
