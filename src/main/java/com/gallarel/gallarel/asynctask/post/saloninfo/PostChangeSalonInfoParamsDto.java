/*
 * Carries the salon code the user is switching to into the salon change task.
 */
package com.gallarel.gallarel.asynctask.post.saloninfo;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * サロン情報更新パラメータです.
 */
public class PostChangeSalonInfoParamsDto extends AbstractAsyncTaskParamsDto {
    /**
     * The task reads this as the new salon code.
     */
    private String salonCode;

    public String getSalonCode() {
        return salonCode;
    }

    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }
}
