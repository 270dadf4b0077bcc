/*
 * Clock abstraction: the current time in milliseconds, and whether a stored millisecond time falls
 * on today.
 */
package com.sellario.time;

public interface TimeSource
{
	long getTimeMillis();

	boolean isSameDay(long timeMillis);
}
