// Working replacement of the maker's library: pool of the strings of loaded log data.
package net.brirodor.net.wsal;

import java.util.HashMap;

/**
 * Holds one instance of each distinct field string of the loaded entries (pooled while parsing),
 * so that equal values are the same object. The whole request lines and referers are not pooled;
 * when unpooled strings are discarded, the entries do not keep them at all.
 */
public final class LogFileDataPool
{
    /** Rough size of a map entry holding a pooled string. */
    private static final int MAP_ENTRY_BYTES = 40;

    private boolean mDiscardUnpooledStrings;
    private volatile HashMap<String,String> mStrings = new HashMap<String,String>();
    private long mTotalStringLength;

    LogFileDataPool()
    {
        // Filled by each refresh
    }

    public void setDiscardUnpooledStrings(final boolean pDiscard)
    {
        mDiscardUnpooledStrings = pDiscard;
    }

    boolean isDiscardUnpooledStrings()
    {
        return mDiscardUnpooledStrings;
    }

    void setStrings(final HashMap<String,String> pStrings)
    {
        long length = 0L;
        for (final String value : pStrings.keySet())
        {
            length += value.length();
        }
        mTotalStringLength = length;
        mStrings = pStrings;
    }

    public int getTotalStringCount()
    {
        return mStrings.size();
    }

    public long getTotalStringLength()
    {
        return mTotalStringLength;
    }

    public long estimateTotalMemoryConsumption()
    {
        return (LogFileParser.STRING_BYTES + MAP_ENTRY_BYTES) * (long) mStrings.size() + 2L * mTotalStringLength;
    }
}
