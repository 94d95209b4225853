// Working replacement of the maker's library: one hit of an access log.
package net.brirodor.net.wsal;

/**
 * One parsed line of an access log; its strings come from the data pool. A field that the line
 * lacks is null, one logged as "-" keeps it. The host is either an IPv4 literal (IP and parsed IP)
 * or a name (name, domain of its last two labels, TLD of its last label). Request and referer parts
 * keep their leading ';' or '?'; the whole request and referer are null when unpooled strings are
 * discarded. The response byte count is -1 for "-"; the user agent class is the user agent up to
 * its first space.
 */
public final class LogFileEntry
{
    String mHostIP;
    int mParsedHostIP;
    String mHostName;
    String mHostDomain;
    String mHostTLD;
    String mLogicalUser;
    String mAuthUser;
    long mParsedTimestamp;
    String mRequest;
    String mRequestMethod;
    String mRequestPath;
    String mRequestSession;
    String mRequestQuery;
    String mRequestProtocol;
    String mStatus;
    int mParsedStatusCode;
    int mParsedResponseByteCount;
    String mReferer;
    String mRefererProtocol;
    String mRefererHost;
    String mRefererPath;
    String mRefererSession;
    String mRefererQuery;
    String mUserAgentClass;
    String mUserAgent;
    /** True if a referer was logged but is no URL with a protocol and a host. */
    boolean mRefererIgnored;

    LogFileEntry()
    {
        // Filled in by the parser
    }

    public String getHostIP()
    {
        return mHostIP;
    }

    public int getParsedHostIP()
    {
        return mParsedHostIP;
    }

    public String getHostName()
    {
        return mHostName;
    }

    public String getHostDomain()
    {
        return mHostDomain;
    }

    public String getHostTLD()
    {
        return mHostTLD;
    }

    public String getLogicalUser()
    {
        return mLogicalUser;
    }

    public String getAuthUser()
    {
        return mAuthUser;
    }

    public long getParsedTimestamp()
    {
        return mParsedTimestamp;
    }

    public String getRequest()
    {
        return mRequest;
    }

    public String getRequestMethod()
    {
        return mRequestMethod;
    }

    public String getRequestPath()
    {
        return mRequestPath;
    }

    public String getRequestSession()
    {
        return mRequestSession;
    }

    public String getRequestQuery()
    {
        return mRequestQuery;
    }

    public String getRequestProtocol()
    {
        return mRequestProtocol;
    }

    public String getStatus()
    {
        return mStatus;
    }

    public int getParsedStatusCode()
    {
        return mParsedStatusCode;
    }

    public int getParsedResponseByteCount()
    {
        return mParsedResponseByteCount;
    }

    public String getReferer()
    {
        return mReferer;
    }

    public String getRefererProtocol()
    {
        return mRefererProtocol;
    }

    public String getRefererHost()
    {
        return mRefererHost;
    }

    public String getRefererPath()
    {
        return mRefererPath;
    }

    public String getRefererSession()
    {
        return mRefererSession;
    }

    public String getRefererQuery()
    {
        return mRefererQuery;
    }

    public String getUserAgentClass()
    {
        return mUserAgentClass;
    }

    public String getUserAgent()
    {
        return mUserAgent;
    }
}
