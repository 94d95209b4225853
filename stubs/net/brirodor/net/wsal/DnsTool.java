// Working replacement of the maker's library: domain name tools.
package net.brirodor.net.wsal;

/**
 * Tools for DNS names.
 */
public final class DnsTool
{
    private DnsTool()
    {
        // Prevent construction
    }

    /**
     * Compares two domain names label by label from the top-level domain, ignoring case; a name
     * whose labels all begin the other's comes first ("example.com" before "www.example.com").
     */
    public static int compareDomainNames(final String pLeft, final String pRight)
    {
        int leftEnd = pLeft.length();
        int rightEnd = pRight.length();
        while (true)
        {
            final int leftDot = pLeft.lastIndexOf('.', leftEnd - 1);
            final int rightDot = pRight.lastIndexOf('.', rightEnd - 1);
            final int result = pLeft.substring(leftDot + 1, leftEnd)
                .compareToIgnoreCase(pRight.substring(rightDot + 1, rightEnd));
            if (result != 0)
            {
                return result;
            }
            if ((leftDot < 0) || (rightDot < 0))
            {
                return ((leftDot < 0) ? 0 : 1) - ((rightDot < 0) ? 0 : 1);
            }
            leftEnd = leftDot;
            rightEnd = rightDot;
        }
    }
}
