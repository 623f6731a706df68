/*
 * Body of the change-salon PUT: Gson serializes originalSalonCode and newSalonCode, together with
 * the inherited AbstractRequest fields, so the server receives the code to replace and its
 * replacement.
 */
package com.gallarel.gallarel.net.post.changesalon;

import com.gallarel.gallarel.net.AbstractRequest;

public class PostChangeSalonRequest extends AbstractRequest {

    private String originalSalonCode;
    private String newSalonCode;

    public String getOriginalSalonCode() {
        return originalSalonCode;
    }

    public void setOriginalSalonCode(String originalSalonCode) {
        this.originalSalonCode = originalSalonCode;
    }

    public String getNewSalonCode() {
        return newSalonCode;
    }

    public void setNewSalonCode(String newSalonCode) {
        this.newSalonCode = newSalonCode;
    }

}
