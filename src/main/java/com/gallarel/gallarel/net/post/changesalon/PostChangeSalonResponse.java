/*
 * Reply to the change-salon PUT; adds nothing beyond AbstractResponse's members.
 */
package com.gallarel.gallarel.net.post.changesalon;

import com.gallarel.gallarel.net.AbstractResponse;

public class PostChangeSalonResponse extends AbstractResponse {

}
