/*
 * Holds one salon's details as filled from the server response: twelve string fields, a list of
 * notice messages and an image URL. It has no logic beyond getters, setters and a toString that
 * prints the twelve strings. GetSalonInfoAsyncTask creates it, sets every field and appends the
 * messages through the list that getMessage() returns. The DTO then travels to the caller inside
 * GetSalonInfoResultDto.
 */
package com.gallarel.gallarel.asynctask.get.saloninfo;

import java.util.List;

public class GetSalonInfoDto {
    /** 美容院コード(requestPram)*/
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
    /** 電話番号(予約電話番号)*/
    private String reservSite;

    /** サロンからのお知らせ*/
    private List<GetSalonInfoMessageDetailDto> message;

    /** 美容院画像*/
    private String imageURL;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getReservSite() {
        return reservSite;
    }

    public void setReservSite(String reservSite) {
        this.reservSite = reservSite;
    }

    /**
     * Holds the code as the server returned it in the salon object, not the code the caller asked
     * for.
     */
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

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this DTO. The
     * task relies on this to fill the messages after setting an empty list.
     */
    public List<GetSalonInfoMessageDetailDto> getMessage() {
        return message;
    }

    /**
     * Keeps the reference it is given. Null is accepted and is then what getMessage() returns.
     */
    public void setMessage(List<GetSalonInfoMessageDetailDto> message) {
        this.message = message;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Leaves out the message list and the image URL, so logs of this DTO show neither the notices
     * nor the picture link.
     */
    @Override
    public String toString() {
        return "GetSalonInfoDto{" +
                "salonCode='" + salonCode + '\'' +
                ", salonName='" + salonName + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", adress='" + address + '\'' +
                ", tel='" + tel + '\'' +
                ", fax='" + fax + '\'' +
                ", site='" + site + '\'' +
                ", station='" + station + '\'' +
                ", holiday='" + holiday + '\'' +
                ", businessHours='" + businessHours + '\'' +
                ", channels='" + channels + '\'' +
                ", reservSite='" + reservSite + '\'' +
                '}';
    }

}
