// Host stand-in: the base of the application's file-handler plug-ins.
package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;

import javax.swing.JScrollPane;

/**
 * A plug-in that shows a file in a component of its own and keeps dialog settings.
 */
public abstract class FileHandlerBase
{
    private final DialogPropertyRegistry mDialogSettings = new DialogPropertyRegistry();
    private Component mUserInterface;

    /**
     * @param pFlag the host's meaning of it is unknown; the stand-in does not use it.
     */
    protected FileHandlerBase(final boolean pFlag)
    {
        // Nothing to set up
    }

    /**
     * @return the component, built on the first call and wrapped in a scroll pane if
     *         needsScrollPane().
     */
    public Component getUserInterface()
    {
        if (mUserInterface == null)
        {
            final Component built = buildUserInterface();
            mUserInterface = needsScrollPane() ? new JScrollPane(built) : built;
        }
        return mUserInterface;
    }

    public void setFile(final File pFile, final FileType pFileType) throws FileHandlerNotSupportedException
    {
        setFileIntoControls(pFile, pFileType);
    }

    public boolean needsScrollPane()
    {
        return true;
    }

    public DialogPropertyRegistry getDialogSettings()
    {
        return mDialogSettings;
    }

    /**
     * Writes the dialog settings to the backing store.
     */
    public void saveSettings()
    {
        mDialogSettings.flush();
    }

    protected abstract Component buildUserInterface();

    protected abstract void setFileIntoControls(File pFile, FileType pFileType)
        throws FileHandlerNotSupportedException;
}
