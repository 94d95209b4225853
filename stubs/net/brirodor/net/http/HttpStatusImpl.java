// Working replacement of the maker's library: HTTP status codes, described by httpcore.
package net.brirodor.net.http;

import java.util.Locale;

import org.apache.http.impl.EnglishReasonPhraseCatalog;

/**
 * An HTTP status code.
 */
public final class HttpStatusImpl
{
    private final int mCode;

    public HttpStatusImpl(final int pCode)
    {
        mCode = pCode;
    }

    /**
     * @return the English reason phrase, or null for a code that has none.
     */
    public String getDescription()
    {
        return EnglishReasonPhraseCatalog.INSTANCE.getReason(mCode, Locale.ENGLISH);
    }
}
