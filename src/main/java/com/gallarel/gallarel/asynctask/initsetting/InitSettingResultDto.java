/*
 * Result of the initial setting step holding only the error flag, which the constructor passes to
 * the inherited setter.
 */
package com.gallarel.gallarel.asynctask.initsetting;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * InitSettingAsyncTask実行結果DTO
 */
public class InitSettingResultDto extends AbstractAsyncTaskResultDto {

    /**
     * @param isError エラーの場合true
     */
    public InitSettingResultDto(boolean isError) {
        setError(isError);
    }
}
