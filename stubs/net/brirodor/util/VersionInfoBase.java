// Working replacement of the maker's library: version information command.
package net.brirodor.util;

/**
 * Base of a product's version information, printed by its main method.
 */
public abstract class VersionInfoBase
{
    private final String mVendor;
    private final String mVersion;
    private final String mStatus;

    protected VersionInfoBase(final String pVendor, final String pVersion, final String pStatus)
    {
        mVendor = pVendor;
        mVersion = pVersion;
        mStatus = pStatus;
    }

    /**
     * Prints vendor, version and status, one a line.
     */
    public void doMain(final String[] pArgs)
    {
        System.out.println("Vendor:  " + mVendor);
        System.out.println("Version: " + mVersion);
        System.out.println("Status:  " + mStatus);
    }
}
