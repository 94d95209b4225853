// Working replacement of the maker's library: the log file being read.
package net.brirodor.net.wsal;

import java.io.File;

/**
 * State of the log file that a refresh is reading.
 */
public final class LogFileState
{
    private final File mFile;

    LogFileState(final File pFile)
    {
        mFile = pFile;
    }

    public File getFile()
    {
        return mFile;
    }
}
