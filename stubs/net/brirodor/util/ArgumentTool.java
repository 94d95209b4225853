// Working replacement of the maker's library: argument checks.
package net.brirodor.util;

/**
 * Checks method arguments and returns them unchanged when they pass.
 */
public final class ArgumentTool
{
    private ArgumentTool()
    {
        // Prevent construction
    }

    public static <T> T nonNullArgument(final T pValue, final String pName)
    {
        if (pValue == null)
        {
            throw new IllegalArgumentException(pName + " must not be null");
        }
        return pValue;
    }

    /**
     * @return pValue if it lies in [pMin, pMax): the minimum is inclusive, the maximum exclusive.
     */
    public static int valueInRange(final int pValue, final int pMin, final int pMax)
    {
        return valueInRange(pValue, pMin, pMax, "value");
    }

    public static int valueInRange(final int pValue, final int pMin, final int pMax, final String pName)
    {
        if ((pValue < pMin) || (pValue >= pMax))
        {
            throw new IllegalArgumentException(pName + " = " + pValue + " is not in [" + pMin + ", " + pMax + ")");
        }
        return pValue;
    }
}
