/*
 * Holds this plugin's version data in one shared instance; main passes its arguments to the base
 * class's doMain.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.util.VersionInfoBase;

/**
 * Version info.
 */
public final class VersionInfo extends VersionInfoBase
{
    public static final VersionInfo INSTANCE = new VersionInfo();


    // Standard main method.
    public static void main(final String[] pArgs)
    {
        INSTANCE.doMain(pArgs);
    }

    private VersionInfo()
    {
        super("Sample Vendor (private), Switzerland", "0.19.784", "alpha");
    }
}
