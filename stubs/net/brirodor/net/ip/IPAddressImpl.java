// Working replacement of the maker's library: an IPv4 address as a number.
package net.brirodor.net.ip;

/**
 * An IPv4 address held as an int; addresses order as unsigned numbers.
 */
public final class IPAddressImpl implements Comparable<IPAddressImpl>
{
    private int mAddress;

    public IPAddressImpl(final int pAddress)
    {
        mAddress = pAddress;
    }

    public void fromInt(final int pAddress)
    {
        mAddress = pAddress;
    }

    public int compareTo(final IPAddressImpl pOther)
    {
        return Integer.compare(mAddress ^ Integer.MIN_VALUE, pOther.mAddress ^ Integer.MIN_VALUE);
    }
}
