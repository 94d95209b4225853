// Working replacement of the maker's library: parser of access log lines.
package net.brirodor.net.wsal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses lines in Apache common or combined format into entries, pooling their strings in a map
 * of its own; used by one refresh, on one thread.
 */
final class LogFileParser
{
    /**
     * A quoted field, where a quote inside is escaped by a backslash; written as an unrolled loop
     * so that long fields do not recurse deeply in the regex engine.
     */
    private static final String QUOTED = "\"([^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+)\"";
    /** Host, logical user, user, [time], "request", status, bytes, optional "referer" "agent". */
    private static final Pattern LINE = Pattern.compile(
        "(\\S+) (\\S+) (\\S+) \\[([^\\]]+)\\] " + QUOTED + " (\\d{3}) (\\d+|-)(?: " + QUOTED + " " + QUOTED + ")?");
    private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
    /** Rough size of a string object that is kept apart from its characters. */
    static final int STRING_BYTES = 40;

    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.ENGLISH);
    private final HashMap<String,String> mStrings = new HashMap<String,String>();
    private final boolean mDiscardUnpooledStrings;
    private long mUnpooledBytes;

    LogFileParser(final boolean pDiscardUnpooledStrings)
    {
        mDiscardUnpooledStrings = pDiscardUnpooledStrings;
    }

    HashMap<String,String> getStrings()
    {
        return mStrings;
    }

    long getUnpooledBytes()
    {
        return mUnpooledBytes;
    }

    /**
     * @return the entry of the line, or null if the line does not parse.
     */
    LogFileEntry parse(final String pLine)
    {
        final Matcher line = LINE.matcher(pLine);
        if (!line.lookingAt())
        {
            return null;
        }
        final LogFileEntry entry = new LogFileEntry();
        try
        {
            entry.mParsedTimestamp = mTimeFormat.parse(line.group(4)).getTime();
            final String bytes = line.group(7);
            entry.mParsedResponseByteCount = "-".equals(bytes) ? -1 : (int) Math.min(Long.parseLong(bytes), Integer.MAX_VALUE);
        }
        catch (final ParseException | NumberFormatException pException)
        {
            return null;
        }
        parseHost(entry, line.group(1));
        entry.mLogicalUser = pool(line.group(2));
        entry.mAuthUser = pool(line.group(3));
        parseRequest(entry, line.group(5));
        entry.mStatus = pool(line.group(6));
        entry.mParsedStatusCode = Integer.parseInt(line.group(6));
        final String referer = line.group(8);
        if (referer != null)
        {
            parseReferer(entry, referer);
            final String agent = line.group(9);
            final int space = agent.indexOf(' ');
            entry.mUserAgent = pool(agent);
            entry.mUserAgentClass = pool((space < 0) ? agent : agent.substring(0, space));
        }
        return entry;
    }

    private void parseHost(final LogFileEntry pEntry, final String pHost)
    {
        final Matcher ip = IPV4.matcher(pHost);
        boolean isIP = ip.matches();
        int address = 0;
        for (int i = 1; isIP && (i <= 4); ++i)
        {
            final int part = Integer.parseInt(ip.group(i));
            isIP = part <= 255;
            address = (address << 8) | part;
        }
        if (isIP)
        {
            pEntry.mHostIP = pool(pHost);
            pEntry.mParsedHostIP = address;
        }
        else
        {
            final int lastDot = pHost.lastIndexOf('.');
            pEntry.mHostName = pool(pHost);
            pEntry.mHostDomain = pool(pHost.substring(pHost.lastIndexOf('.', lastDot - 1) + 1));
            pEntry.mHostTLD = pool(pHost.substring(lastDot + 1));
        }
    }

    /**
     * Splits "GET /a/b;jsessionid=X?q=1 HTTP/1.1" into its parts; a request without a space
     * gives none.
     */
    private void parseRequest(final LogFileEntry pEntry, final String pRequest)
    {
        pEntry.mRequest = unpooled(pRequest);
        final int first = pRequest.indexOf(' ');
        if (first > 0)
        {
            final int last = pRequest.lastIndexOf(' ');
            final String[] parts = splitUrl((last > first) ? pRequest.substring(first + 1, last) : pRequest.substring(first + 1));
            pEntry.mRequestMethod = pool(pRequest.substring(0, first));
            pEntry.mRequestPath = parts[0];
            pEntry.mRequestSession = parts[1];
            pEntry.mRequestQuery = parts[2];
            pEntry.mRequestProtocol = (last > first) ? pool(pRequest.substring(last + 1)) : null;
        }
    }

    /**
     * Splits "http://host:80/a;s=1?q=1" into its parts; "-", an empty referer or one without a
     * protocol or host gives none, and all but "-" and empty count as ignored.
     */
    private void parseReferer(final LogFileEntry pEntry, final String pReferer)
    {
        pEntry.mReferer = unpooled(pReferer);
        if ("-".equals(pReferer) || pReferer.isEmpty())
        {
            return;
        }
        final int protocolEnd = pReferer.indexOf("://");
        // Without a protocol the host comes out empty
        final int hostStart = (protocolEnd > 0) ? (protocolEnd + 3) : pReferer.length();
        int hostEnd = hostStart;
        while ((hostEnd < pReferer.length()) && ("/?;".indexOf(pReferer.charAt(hostEnd)) < 0))
        {
            ++hostEnd;
        }
        final int portStart = pReferer.indexOf(':', hostStart);
        final String host = pReferer.substring(hostStart, ((portStart >= 0) && (portStart < hostEnd)) ? portStart : hostEnd);
        if (host.isEmpty())
        {
            pEntry.mRefererIgnored = true;
            return;
        }
        final String[] parts = splitUrl(pReferer.substring(hostEnd));
        pEntry.mRefererProtocol = pool(pReferer.substring(0, protocolEnd));
        pEntry.mRefererHost = pool(host);
        pEntry.mRefererPath = parts[0];
        pEntry.mRefererSession = parts[1];
        pEntry.mRefererQuery = parts[2];
    }

    /**
     * @return path, session (from ';') and query (from '?') of the URL, pooled, empty ones null.
     */
    private String[] splitUrl(final String pUrl)
    {
        final int queryStart = pUrl.indexOf('?');
        final int end = (queryStart < 0) ? pUrl.length() : queryStart;
        final int semicolon = pUrl.indexOf(';');
        final int sessionStart = ((semicolon < 0) || (semicolon > end)) ? end : semicolon;
        return new String[]
        {
            pool(pUrl.substring(0, sessionStart)),
            pool(pUrl.substring(sessionStart, end)),
            pool(pUrl.substring(end))
        };
    }

    /**
     * @return the one pooled instance equal to pValue; null for an empty value.
     */
    private String pool(final String pValue)
    {
        if (pValue.isEmpty())
        {
            return null;
        }
        final String pooled = mStrings.putIfAbsent(pValue, pValue);
        return (pooled != null) ? pooled : pValue;
    }

    /**
     * @return pValue, or null if unpooled strings are discarded.
     */
    private String unpooled(final String pValue)
    {
        if (mDiscardUnpooledStrings)
        {
            return null;
        }
        mUnpooledBytes += STRING_BYTES + 2L * pValue.length();
        return pValue;
    }
}
