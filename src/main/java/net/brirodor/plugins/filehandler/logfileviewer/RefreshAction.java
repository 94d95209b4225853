/*
 * Toolbar action that reloads the viewer's data by calling its refresh method. refresh starts a
 * background load and returns right away. The viewer disables this action while a load runs and
 * enables it again when loading ends.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;

/**
 * Refresh action for log file viewer.
 */
public final class RefreshAction extends DesktopAction
{
    //////////////////////////////////////////////////////////////////////
    // Serialization
    //////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID = 1283400582633182589L;

    //////////////////////////////////////////////////////////////////////
    // Instance Members
    //////////////////////////////////////////////////////////////////////

    private final LogFileViewer mEditor;


    //////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////

    public RefreshAction(final LogFileViewer pEditor)
    {
        super(false);
        // Each action is bound to one viewer for its whole life.
        mEditor = pEditor;
    }


    //////////////////////////////////////////////////////////////////////
    // Abstract Methods
    //////////////////////////////////////////////////////////////////////

    @Override
    protected void performAction(final ActionEvent pEvent)
    {
        // Returns at once; the load continues on the viewer's loader thread.
        mEditor.refresh();
    }
}
