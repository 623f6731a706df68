/*
 * Reply of the read-reserve call; all content, including the errors list, comes from
 * AbstractResponse.
 */
package com.gallarel.gallarel.net.post.readreserve;

import com.gallarel.gallarel.net.AbstractResponse;

public class PostReadReserveResponse extends AbstractResponse {
}
