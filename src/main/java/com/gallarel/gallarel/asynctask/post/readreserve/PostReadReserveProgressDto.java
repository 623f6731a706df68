/*
 * Empty progress type for the reservation read task's progress hook.
 */
package com.gallarel.gallarel.asynctask.post.readreserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

public class PostReadReserveProgressDto extends AbstractAsyncTaskProgressDto {
}
