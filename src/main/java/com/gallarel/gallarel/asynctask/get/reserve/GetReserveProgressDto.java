package com.gallarel.gallarel.asynctask.get.reserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

/**
 * GetReserveAsyncTask進捗を表すDTO
 *
 */
public class GetReserveProgressDto extends AbstractAsyncTaskProgressDto {
}
