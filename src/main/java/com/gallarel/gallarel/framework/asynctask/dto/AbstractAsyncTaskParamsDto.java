/*
 * Empty abstract base type for parameter objects of asynchronous tasks.
 */
package com.gallarel.gallarel.framework.asynctask.dto;

public abstract class AbstractAsyncTaskParamsDto {

}
