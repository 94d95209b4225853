// Working replacement of the maker's library: a filter of log entries.
package net.brirodor.net.wsal;

/**
 * Accepts the log entries that its entry filter accepts.
 */
public final class LogFilter
{
    private final LogFileEntryFilter mFilter;

    public LogFilter(final LogFileEntryFilter pFilter)
    {
        mFilter = pFilter;
    }

    boolean accept(final LogFileEntry pEntry)
    {
        return mFilter.accept(pEntry);
    }
}
