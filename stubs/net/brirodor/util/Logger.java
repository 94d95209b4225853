// Working replacement of the maker's library: logging over java.util.logging.
package net.brirodor.util;

import java.util.logging.Level;

/**
 * Logger named after a class, writing through java.util.logging.
 */
public final class Logger
{
    private final java.util.logging.Logger mLogger;

    private Logger(final java.util.logging.Logger pLogger)
    {
        mLogger = pLogger;
    }

    public static Logger getLogger(final Class<?> pClass)
    {
        return new Logger(java.util.logging.Logger.getLogger(pClass.getName()));
    }

    public void warn(final String pMessage)
    {
        mLogger.warning(pMessage);
    }

    public void warn(final String pMessage, final Throwable pThrowable)
    {
        mLogger.log(Level.WARNING, pMessage, pThrowable);
    }

    public void info(final String pMessage)
    {
        mLogger.info(pMessage);
    }

    public void debug(final String pMessage)
    {
        mLogger.fine(pMessage);
    }

    public boolean isInfoEnabled()
    {
        return mLogger.isLoggable(Level.INFO);
    }
}
