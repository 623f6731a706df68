/*
 * Result of a message fetch that holds nothing but the error flag, which the constructor sets
 * through the base class.
 */
package com.gallarel.gallarel.asynctask.get.message;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * GetMessageAsyncTask実行結果DTO
 */
public class GetMessageResultDto extends AbstractAsyncTaskResultDto {

    /**
     * 実行結果
     * @param isError エラーの場合true
     */
    public GetMessageResultDto( boolean isError ){
        setError( isError );
    }
}
