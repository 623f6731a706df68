package com.gallarel.gallarel.asynctask.post.saloninfo;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

/**
 * サロン情報更新進捗です.
 */
public class PostChangeSalonInfoProgressDto extends AbstractAsyncTaskProgressDto {

}
