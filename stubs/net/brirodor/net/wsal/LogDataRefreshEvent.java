// Working replacement of the maker's library: event of a log data refresh.
package net.brirodor.net.wsal;

/**
 * Names the log data being refreshed.
 */
public final class LogDataRefreshEvent
{
    private final LogData mData;

    LogDataRefreshEvent(final LogData pData)
    {
        mData = pData;
    }

    public LogData getData()
    {
        return mData;
    }
}
