// Working replacement of the maker's library: null-safe equality.
package net.brirodor.util;

/**
 * Null-safe equality.
 */
public final class EqualTool
{
    private EqualTool()
    {
        // Prevent construction
    }

    public static boolean equals(final Object pLeft, final Object pRight)
    {
        return (pLeft == pRight) || ((pLeft != null) && pLeft.equals(pRight));
    }
}
