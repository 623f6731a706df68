/*
 * Reply of the customer-update call; it relies entirely on AbstractResponse, including its errors
 * list.
 */
package com.gallarel.gallarel.net.post.updatecustomer;

import com.gallarel.gallarel.net.AbstractResponse;

public class PostUpdateCustomerResponse extends AbstractResponse {
}
