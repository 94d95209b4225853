// Host stand-in: a kind of file the application hands to a plug-in.
package net.brirodor.gui.widget;

/**
 * A named kind of file.
 */
public final class FileType
{
    private final String mName;

    public FileType(final String pName)
    {
        mName = pName;
    }
}
