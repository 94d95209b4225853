// Working replacement of the maker's library: string searches.
package net.brirodor.util;

/**
 * String searches.
 */
public final class StringTool
{
    private StringTool()
    {
        // Prevent construction
    }

    public static int indexOf(final String pText, final String pPart, final boolean pIgnoreCase)
    {
        return indexOf(pText, pPart, 0, pIgnoreCase);
    }

    /**
     * @return the first index at or after pFrom where pPart stands in pText, or -1.
     */
    public static int indexOf(final String pText, final String pPart, final int pFrom, final boolean pIgnoreCase)
    {
        for (int index = Math.max(pFrom, 0); index + pPart.length() <= pText.length(); ++index)
        {
            if (pText.regionMatches(pIgnoreCase, index, pPart, 0, pPart.length()))
            {
                return index;
            }
        }
        return -1;
    }
}
