// Host stand-in: the desktop application the plug-in runs in.
package net.brirodor.gui;

import java.awt.Container;

/**
 * The running desktop application, one per process.
 */
public final class DesktopApplication
{
    private static final DesktopApplication INSTANCE = new DesktopApplication();

    private DesktopApplication()
    {
        // Prevent construction
    }

    public static DesktopApplication getDesktopInstance()
    {
        return INSTANCE;
    }

    /**
     * Does nothing: the stand-in has no status bar.
     */
    public void displayHelpTextInStatusbarForActionItemsOf(final Container pContainer)
    {
        // No status bar
    }
}
