// Working replacement of the maker's library: the entries of loaded log files.
package net.brirodor.net.wsal;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The entries of loaded log files, in an order that the viewer may change.
 */
public final class LogFileData
{
    /** Orders entries by time. */
    static final Comparator<LogFileEntry> TIME_ORDER = new Comparator<LogFileEntry>()
    {
        public int compare(final LogFileEntry pLeft, final LogFileEntry pRight)
        {
            return Long.compare(pLeft.getParsedTimestamp(), pRight.getParsedTimestamp());
        }
    };

    private final LogFileEntry[] mEntries;

    LogFileData(final LogFileEntry[] pEntries)
    {
        mEntries = pEntries;
    }

    public int getSize()
    {
        return mEntries.length;
    }

    public LogFileEntry get(final int pIndex)
    {
        return mEntries[pIndex];
    }

    /**
     * Sorts the entries; equal entries keep their order.
     */
    public void sort(final Comparator<LogFileEntry> pComparator)
    {
        Arrays.sort(mEntries, pComparator);
    }
}
