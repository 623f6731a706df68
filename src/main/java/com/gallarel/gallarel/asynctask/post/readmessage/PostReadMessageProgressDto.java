package com.gallarel.gallarel.asynctask.post.readmessage;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskProgressDto;

/**
 * お知らせ既読更新進捗です.
 */
public class PostReadMessageProgressDto extends AbstractAsyncTaskProgressDto {
}
