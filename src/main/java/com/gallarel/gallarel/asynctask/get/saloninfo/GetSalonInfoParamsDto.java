/*
 * Carries the salon code that GetSalonInfoAsyncTask reads from its first parameter and puts on the
 * server request.
 */
package com.gallarel.gallarel.asynctask.get.saloninfo;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * GetSalonInfoAsyncTask呼び出し引数
 *
 */
public class GetSalonInfoParamsDto extends AbstractAsyncTaskParamsDto {

    /** 美容院コード */
    private String salonCode;

    /**
     * 美容院コードを取得します。
     *
     * @return 美容院コード
     */
    public String getSalonCode() {
        return salonCode;
    }

    /**
     * 美容院コードを設定します。
     *
     * @param salonCode 美容院コード
     */
    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }
}
