// Working replacement of the maker's library: lengths of time intervals.
package net.brirodor.util;

import java.util.Calendar;

/**
 * Length of a calendar interval.
 */
public enum TimeGranularity
{
    DAILY(Calendar.DAY_OF_MONTH),
    MONTHLY(Calendar.MONTH),
    YEARLY(Calendar.YEAR);

    /** The calendar field that one interval of this length spans. */
    final int mCalendarField;

    private TimeGranularity(final int pCalendarField)
    {
        mCalendarField = pCalendarField;
    }
}
