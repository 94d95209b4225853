// Working replacement of the maker's library: traffic of one time interval.
package net.brirodor.net.wsal;

import net.brirodor.util.TimeIntervalInfo;

/**
 * Hits, visits started and bytes sent in one day, month or year.
 */
public final class AccessStatsEntry
{
    private final TimeIntervalInfo mInterval;
    int mHitCount;
    int mVisitCount;
    long mByteCount;

    AccessStatsEntry(final TimeIntervalInfo pInterval)
    {
        mInterval = pInterval;
    }

    public TimeIntervalInfo getInterval()
    {
        return mInterval;
    }

    public int getHitCount()
    {
        return mHitCount;
    }

    public int getVisitCount()
    {
        return mVisitCount;
    }

    public long getByteCount()
    {
        return mByteCount;
    }
}
