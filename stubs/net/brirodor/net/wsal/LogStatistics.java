// Working replacement of the maker's library: statistics of loaded access logs.
package net.brirodor.net.wsal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brirodor.util.TimeGranularity;
import net.brirodor.util.stats.IntegerStats;
import net.brirodor.util.stats.StringStats;

/**
 * Counts of the values of the entries' fields (null, empty and "-" are not counted), of valid
 * referers (URLs with a protocol and a host) and ignored ones (others but "-"), of searches and of
 * traffic per day, month and year. A search is the decoded q parameter of a referer that the
 * search engine filter accepts (none without a filter), its terms are its lower-cased words.
 */
public final class LogStatistics
{
    /** The longest gap between two hits of one visit: 30 minutes. */
    private static final long VISIT_GAP = 30L * 60L * 1000L;
    private static final Pattern SEARCH_PARAMETER = Pattern.compile("[?&]q=([^&]*)");

    private LogFilter mSearchEngineFilter;
    private StringStats mHostNames;
    private StringStats mHostDomains;
    private StringStats mHostTLDs;
    private StringStats mAuthUsers;
    private StringStats mRequestMethods;
    private StringStats mRequestPaths;
    private StringStats mRequestQueries;
    private StringStats mRequestProtocols;
    private StringStats mRefererProtocols;
    private StringStats mRefererHosts;
    private StringStats mRefererPaths;
    private StringStats mRefererSessions;
    private StringStats mRefererQueries;
    private StringStats mSearches;
    private StringStats mSearchTerms;
    private StringStats mUserAgents;
    private StringStats mUserAgentClasses;
    private IntegerStats mStatusCodes;
    private int mValidRefererCount;
    private int mIgnoredRefererCount;
    private final EnumMap<TimeGranularity,AccessStats> mAccessStats = new EnumMap<TimeGranularity,AccessStats>(TimeGranularity.class);

    LogStatistics()
    {
        calculate(new LogFileData(new LogFileEntry[0]));
    }

    public void setSearchEngineFilter(final LogFilter pFilter)
    {
        mSearchEngineFilter = pFilter;
    }

    void calculate(final LogFileData pData)
    {
        mHostNames = new StringStats();
        mHostDomains = new StringStats();
        mHostTLDs = new StringStats();
        mAuthUsers = new StringStats();
        mRequestMethods = new StringStats();
        mRequestPaths = new StringStats();
        mRequestQueries = new StringStats();
        mRequestProtocols = new StringStats();
        mRefererProtocols = new StringStats();
        mRefererHosts = new StringStats();
        mRefererPaths = new StringStats();
        mRefererSessions = new StringStats();
        mRefererQueries = new StringStats();
        mSearches = new StringStats();
        mSearchTerms = new StringStats();
        mUserAgents = new StringStats();
        mUserAgentClasses = new StringStats();
        mStatusCodes = new IntegerStats();
        mValidRefererCount = 0;
        mIgnoredRefererCount = 0;
        final AccessVisits visits = new AccessVisits();
        for (final TimeGranularity kind : TimeGranularity.values())
        {
            mAccessStats.put(kind, new AccessStats(kind, visits));
        }

        // Visits need the hits in time order, and the viewer may have sorted the data otherwise
        final LogFileEntry[] entries = new LogFileEntry[pData.getSize()];
        for (int i = 0; i < entries.length; ++i)
        {
            entries[i] = pData.get(i);
        }
        Arrays.sort(entries, LogFileData.TIME_ORDER);
        final HashMap<String,Long> lastHits = new HashMap<String,Long>();
        for (final LogFileEntry entry : entries)
        {
            count(mHostNames, entry.getHostName());
            count(mHostDomains, entry.getHostDomain());
            count(mHostTLDs, entry.getHostTLD());
            count(mAuthUsers, entry.getAuthUser());
            count(mRequestMethods, entry.getRequestMethod());
            count(mRequestPaths, entry.getRequestPath());
            count(mRequestQueries, entry.getRequestQuery());
            count(mRequestProtocols, entry.getRequestProtocol());
            count(mRefererProtocols, entry.getRefererProtocol());
            count(mRefererHosts, entry.getRefererHost());
            count(mRefererPaths, entry.getRefererPath());
            count(mRefererSessions, entry.getRefererSession());
            count(mRefererQueries, entry.getRefererQuery());
            count(mUserAgents, entry.getUserAgent());
            count(mUserAgentClasses, entry.getUserAgentClass());
            mStatusCodes.add(entry.getParsedStatusCode());
            if (entry.getRefererHost() != null)
            {
                ++mValidRefererCount;
            }
            else if (entry.mRefererIgnored)
            {
                ++mIgnoredRefererCount;
            }
            if ((mSearchEngineFilter != null) && mSearchEngineFilter.accept(entry))
            {
                countSearch(entry.getRefererQuery());
            }

            final long time = entry.getParsedTimestamp();
            final String host = (entry.getHostName() != null) ? entry.getHostName() : entry.getHostIP();
            final Long lastHit = lastHits.put(host, time);
            final boolean newVisit = (lastHit == null) || ((time - lastHit) > VISIT_GAP);
            visits.addHit(newVisit);
            for (final AccessStats stats : mAccessStats.values())
            {
                stats.addHit(time, entry.getParsedResponseByteCount(), newVisit);
            }
        }
    }

    private static void count(final StringStats pStats, final String pValue)
    {
        if ((pValue != null) && !pValue.isEmpty() && !"-".equals(pValue))
        {
            pStats.add(pValue);
        }
    }

    /**
     * Counts the decoded q parameter of a referer query ("?q=two+words&hl=en") as a search, and
     * its words, lower-cased, as search terms.
     */
    private void countSearch(final String pQuery)
    {
        final Matcher parameter = SEARCH_PARAMETER.matcher((pQuery != null) ? pQuery : "");
        if (parameter.find())
        {
            final String search;
            try
            {
                search = URLDecoder.decode(parameter.group(1), "UTF-8");
            }
            catch (final UnsupportedEncodingException | IllegalArgumentException pException)
            {
                return;
            }
            count(mSearches, search);
            for (final String term : search.split("\\s+"))
            {
                count(mSearchTerms, term.toLowerCase(Locale.ENGLISH));
            }
        }
    }

    public StringStats getHostNames()
    {
        return mHostNames;
    }

    public StringStats getHostDomains()
    {
        return mHostDomains;
    }

    public StringStats getHostTLDs()
    {
        return mHostTLDs;
    }

    public StringStats getAuthUsers()
    {
        return mAuthUsers;
    }

    public StringStats getRequestMethods()
    {
        return mRequestMethods;
    }

    public StringStats getRequestPaths()
    {
        return mRequestPaths;
    }

    public StringStats getRequestQueries()
    {
        return mRequestQueries;
    }

    public StringStats getRequestProtocols()
    {
        return mRequestProtocols;
    }

    public StringStats getRefererProtocols()
    {
        return mRefererProtocols;
    }

    public StringStats getRefererHosts()
    {
        return mRefererHosts;
    }

    public StringStats getRefererPaths()
    {
        return mRefererPaths;
    }

    public StringStats getRefererSessions()
    {
        return mRefererSessions;
    }

    public StringStats getRefererQueries()
    {
        return mRefererQueries;
    }

    public StringStats getSearches()
    {
        return mSearches;
    }

    public StringStats getSearchTerms()
    {
        return mSearchTerms;
    }

    public StringStats getUserAgents()
    {
        return mUserAgents;
    }

    public StringStats getUserAgentClasses()
    {
        return mUserAgentClasses;
    }

    public IntegerStats getStatusCodes()
    {
        return mStatusCodes;
    }

    public int getValidRefererCount()
    {
        return mValidRefererCount;
    }

    public int getIgnoredRefererCount()
    {
        return mIgnoredRefererCount;
    }

    public AccessStats getDailyStats()
    {
        return getStats(TimeGranularity.DAILY);
    }

    public AccessStats getStats(final TimeGranularity pKind)
    {
        return mAccessStats.get(pKind);
    }
}
