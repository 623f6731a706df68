package com.gallarel.gallarel.net.get.reserve;

import java.io.Serializable;

/**
 * One reservation as read by Gson, which matches JSON keys to field names, including the spellings
 * reservId and reservDate; Serializable, so it can travel in a Bundle or Intent.
 */
public class GetReserveDto implements Serializable {

    /**
     * 予約ID
     */
    private String reservId;

    /**
     * 予約日時
     */
    private String reservDate;

    /**
     * 予約日時
     */
    private String dispReservDate;

    /**
     * 予約者
     */
    private String person;

    /**
     * 予約内容
     */
    private String content;

    /**
     * 特記事項
     */
    private String remarks;

    /**
     * サロンコード
     */
    private String salonCode;

    /**
     * 予約キャンセルURL
     */
    private String cancelUrl;

    /**
     * getter cancelUrl
     * @return cancelUrl
     */
    public String getCancelUrl() {
        return cancelUrl;
    }

    /**
     * setter cancelUrl
     * @param cancelUrl
     */
    public void setCancelUrl(String cancelUrl) {
        // Stored as received; nothing in this class checks that it is a valid URL.
        this.cancelUrl = cancelUrl;
    }

    /**
     * getter remarks
     * @return remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * setter remarks
     * @param remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * getter content
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * setter content
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * getter person
     * @return person
     */
    public String getPerson() {
        return person;
    }

    /**
     * setter person
     * @param person
     */
    public void setPerson(String person) {
        this.person = person;
    }

    /**
     * getter dispReservDate
     * @return dispReservDate
     */
    public String getDispReservDate() {
        // reservDate and dispReservDate are both kept as plain strings exactly as received;
        // neither is parsed here.
        return dispReservDate;
    }

    /**
     * setter dispReservDate
     * @param dispReservDate
     */
    public void setDispReservDate(String dispReservDate) {
        this.dispReservDate = dispReservDate;
    }

    /**
     * getter reservDate
     * @return reservDate
     */
    public String getReservDate() {
        return reservDate;
    }

    /**
     * setter reservDate
     * @param reservDate
     */
    public void setReservDate(String reservDate) {
        this.reservDate = reservDate;
    }

    /**
     * getter reservId
     * @return reservId
     */
    public String getReservId() {
        return reservId;
    }

    /**
     * setter reservId
     * @param reservId
     */
    public void setReservId(String reservId) {
        // The key is reservId, not reserveId; renaming the field changes which JSON key Gson
        // fills.
        this.reservId = reservId;
    }

    /**
     * getter salonCode
     * @return
     */
    public String getSalonCode() {
        return salonCode;
    }

    /**
     * setter
     * @param salonCode
     */
    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }
}
