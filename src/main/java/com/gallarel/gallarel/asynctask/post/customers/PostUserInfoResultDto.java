/*
 * Result of a customer info update holding only the error flag, which the constructor passes to
 * the inherited setter.
 */
package com.gallarel.gallarel.asynctask.post.customers;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * 顧客情報更新結果です.
 */
public class PostUserInfoResultDto extends AbstractAsyncTaskResultDto {

    /**
     * @param isError エラーの場合true
     */
    public PostUserInfoResultDto(boolean isError) {
        setError(isError);
    }
}
