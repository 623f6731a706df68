/*
 * Progress type for the user-info update, with no fields beyond its abstract base.
 */
package com.gallarel.gallarel.asynctask.post.customers;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

public class PostUserInfoProgressDto extends AbstractAsyncTaskProgressDto {
}
