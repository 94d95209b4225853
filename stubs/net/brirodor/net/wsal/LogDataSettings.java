// Working replacement of the maker's library: settings of log data.
package net.brirodor.net.wsal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Which log files to read (the whole name matches the pattern) and how to report them; a settings
 * file is a properties file whose keys are the property names.
 */
public final class LogDataSettings
{
    private String mLogDirectoryName;
    private boolean mRecursive;
    private String mLogFileNamePattern = ".*";
    private boolean mLogFileNamePatternIsRegEx = true;
    private boolean mAutoLoadData;
    private String mInitialReportPage;
    private int mReportPageItemCount = 25;

    LogDataSettings()
    {
        // Defaults
    }

    /**
     * Reads all settings from a properties file; a missing key gives its default, a relative
     * directory is taken from the file's folder and a missing one is that folder.
     */
    void read(final File pFile) throws IOException
    {
        final Properties properties = new Properties();
        try (InputStream in = new FileInputStream(pFile))
        {
            properties.load(in);
        }
        mLogDirectoryName = pFile.getAbsoluteFile().getParentFile().toPath()
            .resolve(properties.getProperty("logDirectoryName", "")).normalize().toString();
        mRecursive = Boolean.parseBoolean(properties.getProperty("recursive", "false"));
        mLogFileNamePattern = properties.getProperty("logFileNamePattern", ".*");
        mLogFileNamePatternIsRegEx = Boolean.parseBoolean(properties.getProperty("logFileNamePatternIsRegEx", "true"));
        mAutoLoadData = Boolean.parseBoolean(properties.getProperty("autoLoadData", "false"));
        mInitialReportPage = properties.getProperty("initialReportPage");
        mReportPageItemCount = Integer.parseInt(properties.getProperty("reportPageItemCount", "25"));
    }

    public String getLogDirectoryName()
    {
        return mLogDirectoryName;
    }

    public void setLogDirectoryName(final String pName)
    {
        mLogDirectoryName = pName;
    }

    public boolean isRecursive()
    {
        return mRecursive;
    }

    public void setRecursive(final boolean pRecursive)
    {
        mRecursive = pRecursive;
    }

    public String getLogFileNamePattern()
    {
        return mLogFileNamePattern;
    }

    public void setLogFileNamePattern(final String pPattern)
    {
        mLogFileNamePattern = pPattern;
    }

    public boolean isLogFileNamePatternIsRegEx()
    {
        return mLogFileNamePatternIsRegEx;
    }

    public void setLogFileNamePatternIsRegEx(final boolean pIsRegEx)
    {
        mLogFileNamePatternIsRegEx = pIsRegEx;
    }

    public boolean isAutoLoadData()
    {
        return mAutoLoadData;
    }

    public void setAutoLoadData(final boolean pAutoLoad)
    {
        mAutoLoadData = pAutoLoad;
    }

    public String getInitialReportPage()
    {
        return mInitialReportPage;
    }

    public int getReportPageItemCount()
    {
        return mReportPageItemCount;
    }
}
