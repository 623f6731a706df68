package com.gallarel.gallarel.framework.asynctask.dto;

/**
 * Base type of task results; carries the error flag that callers read with isError().
 */
public abstract class AbstractAsyncTaskResultDto {

    /** エラーフラグ */
    private boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
