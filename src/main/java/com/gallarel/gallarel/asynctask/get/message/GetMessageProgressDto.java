/*
 * Carries the task's progress reports, and currently holds no data.
 */
package com.gallarel.gallarel.asynctask.get.message;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

public class GetMessageProgressDto extends AbstractAsyncTaskProgressDto {

    /**
     * 初期空進捗
     */
    public GetMessageProgressDto( ){

    }
}
