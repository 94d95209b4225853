// Working replacement of the maker's library: read-only view of a time interval.
package net.brirodor.util;

/**
 * A time interval from its start (inclusive) to its end (exclusive), in milliseconds.
 */
public interface TimeIntervalInfo
{
    long getStart();

    long getEnd();

    /**
     * @return true if pOther lies wholly inside this interval.
     */
    boolean contains(TimeIntervalInfo pOther);
}
