/*
 * A mutable row for the salon setting list, holding a row ID, a selected flag, a salon code, a
 * name and a display address. Fields start at 0, false or null, and they change only through their
 * setters.
 */
package com.gallarel.gallarel.dto;

import java.io.Serializable;

/**
 * <p/>
 * サロン設定画面リスト部分Dto
 */
public class SalonListDto implements Serializable {

    //リスト内の行ID
    private long id;

    //選択中フラグ
    private boolean selected;

    //サロンコード
    private String salonCode;

    //サロン名
    private String salonName;

    //表示用住所(郵便番号付き)
    private String salonAddress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag can be changed in place, so selection moves between rows without any instance being
     * rebuilt.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSalonCode() {
        return salonCode;
    }

    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }

    public String getSalonName() {
        return salonName;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    public String getSalonAddress() {
        return salonAddress;
    }

    public void setSalonAddress(String salonAddress) {
        this.salonAddress = salonAddress;
    }
}
