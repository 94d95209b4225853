// Host stand-in: the application's HTML view.
package net.brirodor.gui.widget;

import javax.swing.JEditorPane;

/**
 * An editor pane for HTML text.
 */
public class HtmlTextArea extends JEditorPane
{
    private static final long serialVersionUID = 1L;

    public HtmlTextArea()
    {
        super("text/html", "");
    }
}
