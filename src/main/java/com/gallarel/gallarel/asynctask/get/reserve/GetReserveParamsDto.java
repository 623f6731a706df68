package com.gallarel.gallarel.asynctask.get.reserve;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskParamsDto;

/**
 * GetReserveAsyncTask呼び出し引数
 *
 */
public class GetReserveParamsDto extends AbstractAsyncTaskParamsDto {

}
