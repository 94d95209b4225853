// Working replacement of the maker's library: a filter on the referer host.
package net.brirodor.net.wsal;

import java.util.regex.Pattern;

/**
 * Accepts the entries whose referer host the regular expression finds a match in.
 */
public final class LogFileEntryFilterAcceptRefererHost implements LogFileEntryFilter
{
    private final Pattern mPattern;

    public LogFileEntryFilterAcceptRefererHost(final String pRegex, final boolean pIgnoreCase)
    {
        mPattern = Pattern.compile(pRegex, pIgnoreCase ? Pattern.CASE_INSENSITIVE : 0);
    }

    public boolean accept(final LogFileEntry pEntry)
    {
        final String host = pEntry.getRefererHost();
        return (host != null) && mPattern.matcher(host).find();
    }
}
