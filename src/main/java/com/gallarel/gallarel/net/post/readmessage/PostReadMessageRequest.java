/*
 * Body of the read-message POST: Gson writes customerKey and openDate as JSON fields, plus any
 * fields inherited from AbstractRequest.
 */
package com.gallarel.gallarel.net.post.readmessage;

import com.gallarel.gallarel.net.AbstractRequest;

public class PostReadMessageRequest extends AbstractRequest {

    private String customerKey;
    /**
     * Sent as a plain string with no formatting here, so the caller decides its format.
     */
    private String openDate;

    public String getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}
