// Host stand-in: the application's store of dialog settings.
package net.brirodor.gui.widget;

import java.awt.Point;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JSplitPane;

import net.brirodor.util.Logger;

/**
 * Dialog settings in the user preferences, under keys "ContextClassName.key".
 */
public final class DialogPropertyRegistry
{
    private static final Logger LOG = Logger.getLogger(DialogPropertyRegistry.class);

    private final Preferences mNode = Preferences.userRoot().node("net/brirodor/gui/dialogs");

    DialogPropertyRegistry()
    {
        // Only the file-handler base creates it
    }

    /**
     * @return the point stored as "x,y", or pDefault if none is stored.
     */
    public Point getPosition(final Class<?> pContextClass, final String pKey, final Point pDefault)
    {
        final String value = mNode.get(keyOf(pContextClass, pKey), null);
        if (value == null)
        {
            return pDefault;
        }
        final int comma = value.indexOf(',');
        return new Point(Integer.parseInt(value.substring(0, comma)), Integer.parseInt(value.substring(comma + 1)));
    }

    public void setPosition(final Class<?> pContextClass, final String pKey, final Point pPosition)
    {
        mNode.put(keyOf(pContextClass, pKey), pPosition.x + "," + pPosition.y);
    }

    /**
     * Sets the divider location stored, or pDefault if none is stored.
     */
    public void setupSplitter(final Class<?> pContextClass, final String pKey, final JSplitPane pSplitter,
        final int pDefault)
    {
        pSplitter.setDividerLocation(mNode.getInt(keyOf(pContextClass, pKey), pDefault));
    }

    public void storeSplitter(final Class<?> pContextClass, final String pKey, final JSplitPane pSplitter)
    {
        mNode.putInt(keyOf(pContextClass, pKey), pSplitter.getDividerLocation());
    }

    /**
     * Writes the settings to the backing store; a failure is logged.
     */
    void flush()
    {
        try
        {
            mNode.flush();
        }
        catch (final BackingStoreException ex)
        {
            LOG.warn("cannot save dialog settings: " + ex, ex);
        }
    }

    private static String keyOf(final Class<?> pContextClass, final String pKey)
    {
        return pContextClass.getName() + "." + pKey;
    }
}
