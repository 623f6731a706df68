package com.gallarel.gallarel.asynctask.post.readmessage;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * お知らせ既読更新結果です.
 */
public class PostReadMessageResultDto extends AbstractAsyncTaskResultDto {
}
