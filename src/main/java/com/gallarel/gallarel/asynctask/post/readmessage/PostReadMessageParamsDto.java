package com.gallarel.gallarel.asynctask.post.readmessage;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * お知らせ既読更新パラメータです.
 */
public class PostReadMessageParamsDto extends AbstractAsyncTaskParamsDto {
}
