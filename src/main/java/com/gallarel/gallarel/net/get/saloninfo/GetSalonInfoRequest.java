/*
 * Body of the salon lookup; Gson serializes salonCode together with the fields inherited from
 * AbstractRequest.
 */
package com.gallarel.gallarel.net.get.saloninfo;

import com.gallarel.gallarel.net.AbstractRequest;

public class GetSalonInfoRequest extends AbstractRequest {

    private String salonCode;

    public String getSalonCode() {
        return salonCode;
    }

    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }

}
