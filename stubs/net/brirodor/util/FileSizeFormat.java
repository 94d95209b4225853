// Working replacement of the maker's library: plain number formatting.
package net.brirodor.util;

/**
 * Formats counts and sizes as plain digits in groups of three.
 */
public final class FileSizeFormat
{
    private FileSizeFormat()
    {
        // Prevent construction
    }

    /**
     * For example 1234567 with '\'' gives "1'234'567".
     */
    public static String formatPlain(final long pValue, final char pGroupSeparator)
    {
        final String digits = Long.toString(Math.abs(pValue));
        final StringBuilder result = new StringBuilder();
        for (int index = 0; index < digits.length(); ++index)
        {
            if ((index > 0) && ((digits.length() - index) % 3 == 0))
            {
                result.append(pGroupSeparator);
            }
            result.append(digits.charAt(index));
        }
        return (pValue < 0) ? "-" + result : result.toString();
    }
}
