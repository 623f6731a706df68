/*
 * Reply of the read-message call; it adds nothing to AbstractResponse, whose errors list carries
 * failures.
 */
package com.gallarel.gallarel.net.post.readmessage;

import com.gallarel.gallarel.net.AbstractResponse;

public class PostReadMessageResponse extends AbstractResponse {
}
