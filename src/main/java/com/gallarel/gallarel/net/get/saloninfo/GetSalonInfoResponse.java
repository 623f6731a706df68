/*
 * Result of the salon lookup: Gson fills salon from the reply, while failures fill the inherited
 * error list.
 */
package com.gallarel.gallarel.net.get.saloninfo;

import com.gallarel.gallarel.net.AbstractResponse;

public class GetSalonInfoResponse extends AbstractResponse {

    private GetSalonInfo salon;

    public GetSalonInfo getSalon() {
        return salon;
    }

    public void setSalon(GetSalonInfo salon) {
        this.salon = salon;
    }

}
