/*
 * Result of a reserve fetch holding only the error flag, which the constructor stores through the
 * inherited setter.
 */
package com.gallarel.gallarel.asynctask.get.reserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * GetReserveAsyncTask実行結果DTO
 *
 */
public class GetReserveResultDto extends AbstractAsyncTaskResultDto {

    /**
     * @param isError エラーの場合true
     */
    public GetReserveResultDto(boolean isError) {
        setError(isError);
    }
}
