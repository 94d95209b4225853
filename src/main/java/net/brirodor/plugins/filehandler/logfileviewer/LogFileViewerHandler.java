/*
 * Plugs the log file viewer into the file handler framework. buildUserInterface creates the viewer
 * from the dialog settings, setFileIntoControls hands each opened file to it, and saveSettings
 * also stores the viewer's layout. setFileIntoControls uses the viewer that buildUserInterface
 * created, so that call has to come first.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.gui.widget.FileType;
import net.brirodor.util.Logger;

public final class LogFileViewerHandler extends FileHandlerBase
{
    private static final Logger LOG = Logger.getLogger(LogFileViewerHandler.class);

    /** The viewer that does most of work. */
    private LogFileViewer viewer;


    /** Default constructor. */
    public LogFileViewerHandler()
    {
        super(true);
    }

    public boolean needsScrollPane()
    {
        // The viewer brings its own scroll panes for the report and the table.
        return false;
    }

    @Override
    public void saveSettings()
    {
        super.saveSettings();
        // The viewer is null until the interface is built, so nothing extra is stored before then.
        if (viewer != null)
        {
            viewer.saveSettings(getDialogSettings());
        }
    }

    @Override
    protected Component buildUserInterface()
    {
        viewer = new LogFileViewer(getDialogSettings());
        return viewer;
    }

    @Override
    protected void setFileIntoControls(final File f, final FileType pFileType) throws FileHandlerNotSupportedException
    {
        try
        {
            viewer.setFile(f);
        }
        catch (final IOException ex)
        {
            LOG.warn("error loading file into controls: " + ex, ex);
            // I/O failures are logged and rethrown as "not supported", keeping the original
            // exception as the cause.
            throw new FileHandlerNotSupportedException(ex);
        }
    }
}
