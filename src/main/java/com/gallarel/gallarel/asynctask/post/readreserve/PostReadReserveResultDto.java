/*
 * Empty result type returned once the reservation read task finishes.
 */
package com.gallarel.gallarel.asynctask.post.readreserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

public class PostReadReserveResultDto extends AbstractAsyncTaskResultDto {
}
