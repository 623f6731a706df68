/*
 * Result of a reservation cancel holding only the error flag, which the constructor passes to the
 * inherited setter.
 */
package com.gallarel.gallarel.asynctask.post.cancelreserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * 予約キャンセル結果です.
 */
public class CancelReserveResultDto extends AbstractAsyncTaskResultDto {

    /**
     * @param isError エラーの場合true
     */
    public CancelReserveResultDto(boolean isError) {
        setError(isError);
    }
}
