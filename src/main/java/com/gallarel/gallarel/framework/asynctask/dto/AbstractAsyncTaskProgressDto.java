/*
 * Empty abstract base type for progress objects of asynchronous tasks.
 */
package com.gallarel.gallarel.framework.asynctask.dto;

public abstract class AbstractAsyncTaskProgressDto {

}
