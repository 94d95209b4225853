// Working replacement of the maker's library: traffic per time interval.
package net.brirodor.net.wsal;

import java.util.Date;
import java.util.TreeMap;

import net.brirodor.util.TimeGranularity;
import net.brirodor.util.TimeInterval;

/**
 * Hits, visits and bytes per day, month or year, for the intervals that have hits.
 */
public final class AccessStats
{
    private final TimeGranularity mKind;
    private final AccessVisits mVisits;
    private final TreeMap<Long,AccessStatsEntry> mEntries = new TreeMap<Long,AccessStatsEntry>();
    /** The entry last counted in; hits come in time order, so it mostly is the next one's too. */
    private AccessStatsEntry mLast;
    private int mTotalHitCount;
    private int mTotalVisitCount;
    private long mTotalTrafficByteCount;

    AccessStats(final TimeGranularity pKind, final AccessVisits pVisits)
    {
        mKind = pKind;
        mVisits = pVisits;
    }

    /**
     * Counts a hit at pTime of pBytes bytes (-1 for none), and a visit if it starts one.
     */
    void addHit(final long pTime, final int pBytes, final boolean pNewVisit)
    {
        final AccessStatsEntry entry = entryOf(pTime);
        final int visits = pNewVisit ? 1 : 0;
        final int bytes = Math.max(pBytes, 0);
        ++entry.mHitCount;
        entry.mVisitCount += visits;
        entry.mByteCount += bytes;
        ++mTotalHitCount;
        mTotalVisitCount += visits;
        mTotalTrafficByteCount += bytes;
    }

    private AccessStatsEntry entryOf(final long pTime)
    {
        if ((mLast == null) || (pTime < mLast.getInterval().getStart()) || (pTime >= mLast.getInterval().getEnd()))
        {
            final TimeInterval interval = TimeInterval.intervalOf(new Date(pTime), mKind);
            mLast = mEntries.get(interval.getStart());
            if (mLast == null)
            {
                mLast = new AccessStatsEntry(interval);
                mEntries.put(interval.getStart(), mLast);
            }
        }
        return mLast;
    }

    public int getTotalHitCount()
    {
        return mTotalHitCount;
    }

    public int getTotalVisitCount()
    {
        return mTotalVisitCount;
    }

    public long getTotalTrafficByteCount()
    {
        return mTotalTrafficByteCount;
    }

    public AccessVisits getVisits()
    {
        return mVisits;
    }

    public AccessStatsEntry[] getStatsSortedByTime()
    {
        return mEntries.values().toArray(new AccessStatsEntry[mEntries.size()]);
    }
}
