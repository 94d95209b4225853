// Working replacement of the maker's library: date formatting and parsing.
package net.brirodor.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats and parses dates in the default time zone.
 */
public final class DateTool
{
    private DateTool()
    {
        // Prevent construction
    }

    public static String format(final String pPattern, final long pMillis)
    {
        return new SimpleDateFormat(pPattern).format(new Date(pMillis));
    }

    /**
     * Parses the text with the first of the patterns that reads all of it.
     *
     * @throws ParseException if no pattern reads the whole text.
     */
    public static Date parseLax(final String pText, final String[] pPatterns) throws ParseException
    {
        for (final String pattern : pPatterns)
        {
            final ParsePosition position = new ParsePosition(0);
            final Date date = new SimpleDateFormat(pattern).parse(pText, position);
            if ((date != null) && (position.getIndex() == pText.length()))
            {
                return date;
            }
        }
        throw new ParseException("unparsable date: " + pText, 0);
    }
}
