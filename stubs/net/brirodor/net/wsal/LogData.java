// Working replacement of the maker's library: loaded access logs and their statistics.
package net.brirodor.net.wsal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * The entries of the log files that the settings name (default settings, or those of a settings
 * file), with their string pool and statistics; all loaded entries are displayed. A refresh may
 * run on another thread than the readers of the data: it builds the new data aside and puts it in
 * place at its end. Durations are in milliseconds, memory estimates in bytes.
 */
public final class LogData
{
    /** Rough size of an entry object with its slot in the data. */
    private static final int ENTRY_BYTES = 136;

    private final File mSettingsFile;
    private final LogDataSettings mSettings = new LogDataSettings();
    private final LogFileDataPool mDataPool = new LogFileDataPool();
    private final LogStatistics mStatistics = new LogStatistics();
    private final List<LogDataRefreshListener> mListeners = new CopyOnWriteArrayList<LogDataRefreshListener>();
    private volatile LogFileState mFileState;
    private volatile LogFileData mData = new LogFileData(new LogFileEntry[0]);
    private int mLogFileCount;
    private long mTotalLogFileBytes;
    private int mIgnoredEntryCount;
    private long mUnpooledBytes;
    private long mLoadDuration;
    private long mCalculationTime;

    public LogData()
    {
        mSettingsFile = null;
    }

    public LogData(final File pSettingsFile) throws IOException
    {
        mSettingsFile = pSettingsFile;
        mSettings.read(pSettingsFile);
    }

    public void addRefreshListener(final LogDataRefreshListener pListener)
    {
        mListeners.add(pListener);
    }

    public void removeRefreshListener(final LogDataRefreshListener pListener)
    {
        mListeners.remove(pListener);
    }

    public LogFileState getFileState()
    {
        return mFileState;
    }

    public LogFileDataPool getDataPool()
    {
        return mDataPool;
    }

    public LogDataSettings getSettings()
    {
        return mSettings;
    }

    public LogStatistics getStatistics()
    {
        return mStatistics;
    }

    public void refreshSettings() throws IOException
    {
        mSettings.read(mSettingsFile);
    }

    /**
     * Reads every log file that the settings name, in name order, and puts the entries, sorted by
     * time, in place of the old ones.
     *
     * @throws IOException if the log directory is missing or a file cannot be read.
     */
    public void refreshData() throws IOException
    {
        final long start = System.currentTimeMillis();
        final File directory = new File(mSettings.getLogDirectoryName());
        if (!directory.isDirectory())
        {
            throw new IOException("log directory not found: " + directory.getAbsolutePath());
        }
        final String name = mSettings.getLogFileNamePattern();
        final Pattern pattern = Pattern.compile(mSettings.isLogFileNamePatternIsRegEx() ? name : Pattern.quote(name));
        final List<File> files = new ArrayList<File>();
        collectFiles(directory, pattern, files);

        final LogFileParser parser = new LogFileParser(mDataPool.isDiscardUnpooledStrings());
        final ArrayList<LogFileEntry> entries = new ArrayList<LogFileEntry>();
        long bytes = 0L;
        int ignored = 0;
        for (final File file : files)
        {
            mFileState = new LogFileState(file);
            fireRefresh(true);
            bytes += file.length();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    final LogFileEntry entry = parser.parse(line);
                    if (entry != null)
                    {
                        entries.add(entry);
                    }
                    else
                    {
                        ++ignored;
                    }
                }
            }
        }
        final LogFileEntry[] sorted = entries.toArray(new LogFileEntry[entries.size()]);
        Arrays.sort(sorted, LogFileData.TIME_ORDER);

        mData = new LogFileData(sorted);
        mDataPool.setStrings(parser.getStrings());
        mUnpooledBytes = parser.getUnpooledBytes();
        mLogFileCount = files.size();
        mTotalLogFileBytes = bytes;
        mIgnoredEntryCount = ignored;
        mLoadDuration = System.currentTimeMillis() - start;
        fireRefresh(false);
    }

    /**
     * Adds the files in pDirectory whose whole name matches pPattern, in name order, and those in
     * its subfolders if the settings say so.
     */
    private void collectFiles(final File pDirectory, final Pattern pPattern, final List<File> pFiles)
    {
        final File[] children = pDirectory.listFiles();
        Arrays.sort(children);
        for (final File child : children)
        {
            if (child.isDirectory())
            {
                if (mSettings.isRecursive())
                {
                    collectFiles(child, pPattern, pFiles);
                }
            }
            else if (pPattern.matcher(child.getName()).matches())
            {
                pFiles.add(child);
            }
        }
    }

    private void fireRefresh(final boolean pStarted)
    {
        final LogDataRefreshEvent event = new LogDataRefreshEvent(this);
        for (final LogDataRefreshListener listener : mListeners)
        {
            if (pStarted)
            {
                listener.refreshStarted(event);
            }
            else
            {
                listener.refreshFinished(event);
            }
        }
    }

    public void calculateAllInformation()
    {
        final long start = System.currentTimeMillis();
        mStatistics.calculate(mData);
        mCalculationTime = System.currentTimeMillis() - start;
    }

    public int getDisplayEntryCount()
    {
        return mData.getSize();
    }

    public LogFileData getDisplayData()
    {
        return mData;
    }

    public int getLogFileCount()
    {
        return mLogFileCount;
    }

    public long getTotalLogFileBytes()
    {
        return mTotalLogFileBytes;
    }

    public int getLoadedEntryCount()
    {
        return mData.getSize();
    }

    public int getTotalNumberOfIgnoredEntries()
    {
        return mIgnoredEntryCount;
    }

    public long estimateTotalMemoryConsumption()
    {
        return ENTRY_BYTES * (long) mData.getSize() + mUnpooledBytes + mDataPool.estimateTotalMemoryConsumption();
    }

    public long getLoadDuration()
    {
        return mLoadDuration;
    }

    public long getCalculationTime()
    {
        return mCalculationTime;
    }
}
