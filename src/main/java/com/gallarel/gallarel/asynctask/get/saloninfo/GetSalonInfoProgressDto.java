package com.gallarel.gallarel.asynctask.get.saloninfo;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

/**
 * GetSalonInfoAsyncTask進捗を表すDTO
 *
 */
public class GetSalonInfoProgressDto extends AbstractAsyncTaskProgressDto {
}
