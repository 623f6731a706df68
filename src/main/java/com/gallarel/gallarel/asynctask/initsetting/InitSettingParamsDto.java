/*
 * Carries the input of the initial setting step: the customer's name, phone number and salon code.
 * Values go in and out through plain accessors with no checks, so each field stays null until its
 * setter is called.
 */
package com.gallarel.gallarel.asynctask.initsetting;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * InitSettingAsyncTask呼び出し引数
 */
public class InitSettingParamsDto extends AbstractAsyncTaskParamsDto {

    /** 顧客名 */
    private String name;

    /** 電話番号 */
    private String tel;

    /** 美容院コード */
    private String salonCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSalonCode() {
        return salonCode;
    }

    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }
}
