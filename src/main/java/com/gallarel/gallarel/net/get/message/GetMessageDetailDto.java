package com.gallarel.gallarel.net.get.message;

import com.gallarel.gallarel.net.get.saloninfo.GetSalonInfoMessageDetailDto;

/**
 * One line of a message body: the same fields as a line of the salon message (text, size, color,
 * isBold, isUrl), read by Gson.
 */
public class GetMessageDetailDto extends GetSalonInfoMessageDetailDto {

}
