package com.gallarel.gallarel.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * <p/>
 * MyPage画面リスト部分Dto
 */
public class MyPageListDto implements Serializable {

    /**
     * Row id kept apart from reserveId; this class does not derive one from the other.
     */
    private long id;

    //未読フラグ
    private boolean read;

    //予約ID
    private String reserveId;

    //受信日時
    private Date receiveData;

    //表示用受信日時
    private String dispReceiveData;

    //担当者
    private String person;

    //注文メニュー
    private String receiveMenu;

    /**
     * No-argument constructor leaves every field at its default: id 0, read false, object fields
     * null.
     */
    public MyPageListDto() {

    }

    /**
     * receiveData and dispReceiveData are set independently. Nothing here builds the display
     * string from the date, so callers must keep the two in step.
     */
    public MyPageListDto(long id, boolean read, String reserveId, Date receiveData, String dispReceiveData, String person, String receiveMenu) {
        this.id = id;
        this.read = read;
        this.reserveId = reserveId;
        this.receiveData = receiveData;
        this.dispReceiveData = dispReceiveData;
        this.person = person;
        this.receiveMenu = receiveMenu;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReserveId() {
        return reserveId;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public Date getReceiveData() {
        return receiveData;
    }

    public void setReceiveData(Date receiveData) {
        this.receiveData = receiveData;
    }

    public String getDispReceiveData() {
        return dispReceiveData;
    }

    public void setDispReceiveData(String dispReceiveData) {
        this.dispReceiveData = dispReceiveData;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getReceiveMenu() {
        return receiveMenu;
    }

    public void setReceiveMenu(String receiveMenu) {
        this.receiveMenu = receiveMenu;
    }
}
