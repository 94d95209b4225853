// Host stand-in: the base of the application's actions.
package net.brirodor.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.brirodor.util.lang.Message;

/**
 * An action whose label and tooltip are the keys "label" and "tooltip" of the concrete action
 * class in its package's bundle.
 */
public abstract class DesktopAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    /**
     * @param pFlag the host's meaning of it is unknown; the stand-in does not use it.
     */
    protected DesktopAction(final boolean pFlag)
    {
        putValue(NAME, new Message(getClass(), "label").format());
        putValue(SHORT_DESCRIPTION, new Message(getClass(), "tooltip").format());
    }

    /**
     * Calls performAction.
     */
    public void actionPerformed(final ActionEvent pEvent)
    {
        performAction(pEvent);
    }

    protected abstract void performAction(ActionEvent pEvent);
}
