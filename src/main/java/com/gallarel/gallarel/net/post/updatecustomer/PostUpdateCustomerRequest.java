package com.gallarel.gallarel.net.post.updatecustomer;

import com.gallarel.gallarel.net.AbstractRequest;

/**
 * Field names become JSON keys, so renaming one changes the body sent.
 */
public class PostUpdateCustomerRequest extends AbstractRequest {

    private String name;
    private String tel;
    private String deviceType;

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

}
