// Working replacement of the maker's library: time intervals in the default time zone.
package net.brirodor.util;

import java.util.Calendar;
import java.util.Date;

/**
 * A time interval from its start (inclusive) to its end (exclusive), in milliseconds.
 */
public final class TimeInterval implements TimeIntervalInfo
{
    private long mStart;
    private long mEnd;

    private TimeInterval(final long pStart, final long pEnd)
    {
        mStart = pStart;
        mEnd = pEnd;
    }

    /**
     * @return the day, month or year holding pTime.
     */
    public static TimeInterval intervalOf(final Date pTime, final TimeGranularity pKind)
    {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(pTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (pKind != TimeGranularity.DAILY)
        {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (pKind == TimeGranularity.YEARLY)
        {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        }
        final long start = calendar.getTimeInMillis();
        calendar.add(pKind.mCalendarField, 1);
        return new TimeInterval(start, calendar.getTimeInMillis());
    }

    public static TimeInterval namedInterval(final TimeNamedRange pRange)
    {
        switch (pRange)
        {
        case ALWAYS:
            return new TimeInterval(Long.MIN_VALUE, Long.MAX_VALUE);

        default:
            throw new IllegalStateException("unsupported case: " + pRange);
        }
    }

    /**
     * @param pAfter true for the interval that begins where this one ends, false for the one that
     *            ends where this one begins.
     */
    public TimeInterval joiningInterval(final TimeGranularity pKind, final boolean pAfter)
    {
        return intervalOf(new Date(pAfter ? mEnd : mStart - 1), pKind);
    }

    /**
     * Grows this interval so that it holds pTime.
     */
    public void extendTo(final long pTime)
    {
        mStart = Math.min(mStart, pTime);
        mEnd = Math.max(mEnd, pTime + 1);
    }

    public long getStart()
    {
        return mStart;
    }

    public long getEnd()
    {
        return mEnd;
    }

    public boolean contains(final TimeIntervalInfo pOther)
    {
        return (pOther.getStart() >= mStart) && (pOther.getEnd() <= mEnd);
    }
}
