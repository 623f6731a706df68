/*
 * Progress type for reservation cancel, with nothing beyond its abstract base.
 */
package com.gallarel.gallarel.asynctask.post.cancelreserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

public class CancelReserveProgressDto extends AbstractAsyncTaskProgressDto {
}
