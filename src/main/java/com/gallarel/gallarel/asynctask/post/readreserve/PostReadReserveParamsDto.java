/*
 * Empty parameter type for the reservation read task, which reads no params.
 */
package com.gallarel.gallarel.asynctask.post.readreserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

public class PostReadReserveParamsDto extends AbstractAsyncTaskParamsDto {
}
