package com.gallarel.gallarel.net.get.message;

import com.gallarel.gallarel.net.AbstractRequest;

/**
 * メッセージ取得リクエスト
 */
public class GetMessageRequest extends AbstractRequest {

    /**
     * 顧客キー
     */
    private String customerKey;

    /**
     * サロンコード
     */
    private String salonCode;

    /**
     * 最終更新日
     */
    private String lastUpdateDate;

    /**
     * getter
     * @return customerKey
     */
    public String getCustomerKey() {
        return customerKey;
    }

    /**
     * setter customerKey
     * @param customerKey
     */
    public void setCustomerKey(String customerKey) {
        // All three fields are put into the query string by GetMessageClient; a null field appears
        // there as "null".
        this.customerKey = customerKey;
    }

    /**
     * getter salonCode
     * @return salonCode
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

    /**
     * getter lastUpdateDate
     * @return lastUpdateDate
     */
    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * setter lastUpdateDate
     * @param lastUpdateDate
     */
    public void setLastUpdateDate(String lastUpdateDate) {
        // Sent as given; no date parsing or formatting is done on this value.
        this.lastUpdateDate = lastUpdateDate;
    }



}
