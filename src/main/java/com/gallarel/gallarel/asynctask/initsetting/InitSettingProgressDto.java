/*
 * Empty progress payload type for setup; it carries no data.
 */
package com.gallarel.gallarel.asynctask.initsetting;

public class InitSettingProgressDto {
}
