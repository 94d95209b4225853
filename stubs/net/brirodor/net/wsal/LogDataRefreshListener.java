// Working replacement of the maker's library: listener of log data refreshes.
package net.brirodor.net.wsal;

/**
 * Told when a refresh of log data starts reading a file and when the refresh is done.
 */
public interface LogDataRefreshListener
{
    /**
     * Called on the refreshing thread before each log file is read; the file is named by the
     * data's file state.
     */
    void refreshStarted(LogDataRefreshEvent pEvent);

    /**
     * Called on the refreshing thread once the new data is in place.
     */
    void refreshFinished(LogDataRefreshEvent pEvent);
}
