/*
 * Holds the single reservation ID for a cancel request; the field has no default and stays null
 * until setReserveId is called.
 */
package com.gallarel.gallarel.asynctask.post.cancelreserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * 予約キャンセルパラメータです.
 */
public class CancelReserveParamsDto extends AbstractAsyncTaskParamsDto {

    /** 予約ID */
    private String reserveId;

    public String getReserveId() {
        return reserveId;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }
}
