// Working replacement of the maker's library: a test on log entries.
package net.brirodor.net.wsal;

/**
 * Decides whether a log entry is accepted.
 */
public interface LogFileEntryFilter
{
    boolean accept(LogFileEntry pEntry);
}
