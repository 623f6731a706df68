/*
 * Reply to the add-salon POST; adds nothing beyond AbstractResponse's members.
 */
package com.gallarel.gallarel.net.post.addsalon;

import com.gallarel.gallarel.net.AbstractResponse;

public class PostAddSalonResponse extends AbstractResponse {

}
