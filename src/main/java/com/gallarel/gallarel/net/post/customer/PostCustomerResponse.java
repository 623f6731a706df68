package com.gallarel.gallarel.net.post.customer;

import com.gallarel.gallarel.net.AbstractResponse;

import java.io.Serializable;

/**
 * Filled by Gson from the reply. customer stays null on failure.
 */
public class PostCustomerResponse extends AbstractResponse {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    /**
     * The registered customer, as the reply's customer key.
     */
    public static class Customer implements Serializable {

        private String customerKey;

        public String getCustomerKey() {
            return customerKey;
        }
    }

}
