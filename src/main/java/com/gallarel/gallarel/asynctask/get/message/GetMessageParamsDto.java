/*
 * Carries the arguments of a message fetch. It is empty, because the task reads everything it
 * needs from the database.
 */
package com.gallarel.gallarel.asynctask.get.message;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

public class GetMessageParamsDto extends AbstractAsyncTaskParamsDto {

    /**
     * 初期空リクエスト
     */
    public GetMessageParamsDto( ){

    }
}
