// Working replacement of the maker's library: hash codes.
package net.brirodor.util;

import java.util.Arrays;

/**
 * Null-safe hash codes.
 */
public final class HashTool
{
    private HashTool()
    {
        // Prevent construction
    }

    public static int compute(final Object pObject)
    {
        return (pObject == null) ? 0 : pObject.hashCode();
    }

    public static int combine(final int[] pHashCodes)
    {
        return Arrays.hashCode(pHashCodes);
    }
}
