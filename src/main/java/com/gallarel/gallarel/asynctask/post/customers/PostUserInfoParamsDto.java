/*
 * Holds the name and phone number for a customer info update. Unlike the initial setting input it
 * has no salon code, and both fields stay null until set.
 */
package com.gallarel.gallarel.asynctask.post.customers;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * 顧客情報更新パラメータです.
 */
public class PostUserInfoParamsDto extends AbstractAsyncTaskParamsDto {

    /** 顧客名 */
    private String name;

    /** 電話番号 */
    private String tel;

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
}
