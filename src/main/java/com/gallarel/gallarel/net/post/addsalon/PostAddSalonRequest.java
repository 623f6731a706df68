/*
 * Body of the add-salon POST; Gson writes salonCode plus inherited AbstractRequest fields as JSON.
 */
package com.gallarel.gallarel.net.post.addsalon;

import com.gallarel.gallarel.net.AbstractRequest;

public class PostAddSalonRequest extends AbstractRequest {

    private String salonCode;

    public String getSalonCode() {
        return salonCode;
    }

    public void setSalonCode(String salonCode) {
        this.salonCode = salonCode;
    }

}
