/*
 * Holds one salon's details as plain string fields plus the list of message lines
 * (GetSalonInfoMessageDetailDto) shown with it. The class has only getters and no setters or
 * constructor logic, so every value comes from Gson filling the private fields by reflection.
 * Because it is Serializable, an instance can be handed on whole, for example through an Intent
 * extra or Bundle, as long as the message element type stays Serializable too.
 */
package com.gallarel.gallarel.net.get.saloninfo;

import java.io.Serializable;
import java.util.List;

/**
 * The salon as read by Gson from the reply's salon key; field names are the JSON keys.
 */
public class GetSalonInfo implements Serializable {
    /** 美容院コード*/
    private String salonCode;
    /** 美容院名*/
    private String salonName;
    /** 郵便番号*/
    private String postalCode;
    /** 住所*/
    private String address;
    /** 電話*/
    private String tel;
    /** FAX*/
    private String fax;
    /** サイトURL*/
    private String site;
    /** アクセス*/
    private String station;
    /** 定休日*/
    private String holiday;
    /** 営業時間*/
    private String businessHours;
    /** 連絡手段無料通話*/
    private String channels;
    /** 予約サイト*/
    private String reservSite;
    /** サロンからのお知らせ*/
    private List<GetSalonInfoMessageDetailDto> message;
    /** 美容院画像*/
    private String imageURL;

    public String getSalonCode() {
        return salonCode;
    }

    public String getSalonName() {
        return salonName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getFax() {
        return fax;
    }

    public String getSite() {
        return site;
    }

    public String getStation() {
        return station;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getChannels() {
        return channels;
    }

    public String getReservSite() {
        return reservSite;
    }

    /**
     * Gson leaves a field untouched when its key is absent, so this is null rather than empty if
     * the reply had no message key; callers that iterate the lines must check for null.
     */
    public List<GetSalonInfoMessageDetailDto> getMessage() {
        return message;
    }

    /**
     * Gson matches the key exactly as the field is spelled, so the reply must use imageURL with
     * this capitalization.
     */
    public String getImageURL() {
        return imageURL;
    }
}
