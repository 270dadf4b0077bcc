/*
 * TimeSource backed by the system wall clock.
 */
package com.sellario.octagon;

import com.sellario.time.TimeSource;

public final class SystemTimeSource implements TimeSource
{
	@Override
	public final long getTimeMillis()
	{
		return System.currentTimeMillis();
	}

	@Override
	public final boolean isSameDay(long pTimeMillis)
	{
		// Integer division by 86400000 ms gives whole UTC days since the epoch. For example,
		// 86399999 is day 0 and 86400000 is day 1.
		long oldTimeDays = pTimeMillis / 86400000L;
		long currentTimeDays = System.currentTimeMillis() / 86400000L;

		return oldTimeDays == currentTimeDays;
	}
}
