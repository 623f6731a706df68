package com.gallarel.gallarel.net.post.updatecustomer;

import com.gallarel.gallarel.net.post.customer.PostCustomerRequest;

/**
 * The same body as the registration request: name, tel and deviceType.
 */
public class PostUpdateCustomerRequest extends PostCustomerRequest {

}
