// Working replacement of the maker's library: comparisons.
package net.brirodor.util;

/**
 * Comparisons for sorting.
 */
public final class CompareTool
{
    private CompareTool()
    {
        // Prevent construction
    }

    public static int compare(final long pLeft, final long pRight)
    {
        return (pLeft < pRight) ? -1 : ((pLeft == pRight) ? 0 : 1);
    }

    public static int compare(final String pLeft, final String pRight)
    {
        return pLeft.compareTo(pRight);
    }
}
