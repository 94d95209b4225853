// Working replacement of the maker's library: empty listener of log data refreshes.
package net.brirodor.net.wsal;

/**
 * A refresh listener that does nothing, for subclasses that want only one of the calls.
 */
public abstract class LogDataRefreshAdapter implements LogDataRefreshListener
{
    public void refreshStarted(final LogDataRefreshEvent pEvent)
    {
        // Nothing to do
    }

    public void refreshFinished(final LogDataRefreshEvent pEvent)
    {
        // Nothing to do
    }
}
