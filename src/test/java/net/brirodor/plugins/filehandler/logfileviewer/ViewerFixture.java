/*
 * Builds one handler and its component on the event thread, finds the parts the tests need by type
 * in the component tree, and offers helpers that write files, hand them in, press buttons, click
 * links and read back page text, links and cells. Every Swing call goes through onEdt, which runs
 * the work synchronously on the event thread and rethrows its exception in the caller. Loads are
 * awaited by joining the loader thread by name and then draining the event queue once, so calls
 * made after open or press see the finished result.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import net.brirodor.gui.widget.FileType;

/**
 * Drives the plug-in as the host does: a handler, its component, a file handed in; all Swing work
 * on the event thread.
 */
final class ViewerFixture
{
    /** A combined-format log over two months with one unparsable line. */
    static final String LOG =
        "10.0.0.2 - - [28/Apr/2026:11:00:00 +0000] \"GET /a.html HTTP/1.1\" 200 100 \"-\" \"Mozilla/5.0 (X11)\"\n"
        + "10.0.0.2 - - [28/Apr/2026:11:10:00 +0000] \"GET /b.html?x=1 HTTP/1.1\" 404 20 \"http://www.google.com/search?hl=en&q=Two+Words\" \"Mozilla/5.0 (X11)\"\n"
        + "9.1.1.1 - - [28/Apr/2026:12:00:00 +0000] \"GET /a.html HTTP/1.1\" 200 100 \"http://www.bing.com/search?q=other\" \"curl/8\"\n"
        + "garbage line\n"
        + "host.example.com - alice [29/Apr/2026:12:00:00 +0000] \"GET /a.html;jsessionid=S1 HTTP/1.1\" 200 - \"http://www.google.de/s?q=two\" \"Mozilla/4.0 (Win)\"\n"
        + "a.example.org - - [02/May/2026:12:00:00 +0000] \"POST /c HTTP/1.0\" 500 300 \"-\" \"Wget/1.2\"\n";

    /**
     * Each fixture builds its own handler, so the tests share no component state.
     */
    final LogFileViewerHandler handler = new LogFileViewerHandler();
    final File folder;
    Component root;
    JEditorPane view;
    LogFileEntryTable table;
    JLabel status;
    JSplitPane splitter;
    JToolBar toolBar;

    ViewerFixture(final File pFolder) throws Exception
    {
        folder = pFolder;
        onEdt(() ->
        {
            // The component is built on this first call. The parts below are the first of each
            // type found depth-first.
            root = handler.getUserInterface();
            view = find(root, JEditorPane.class);
            table = find(root, LogFileEntryTable.class);
            toolBar = find(root, JToolBar.class);
            // The status label is searched for inside the toolbar only, not in the whole tree.
            status = find(toolBar, JLabel.class);
            splitter = find(root, JSplitPane.class);
            return null;
        });
    }

    File write(final String pName, final String pText) throws Exception
    {
        final File file = new File(folder, pName);
        // An existing file of that name is overwritten, encoded as UTF-8.
        Files.write(file.toPath(), pText.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Writes a file into the folder and hands it to the handler, waiting for any load. */
    void open(final String pName, final String pText) throws Exception
    {
        final File file = write(pName, pText);
        onEdt(() ->
        {
            // The file is handed in on the event thread; any load it starts runs on the loader
            // thread.
            handler.setFile(file, new FileType("log"));
            return null;
        });
        awaitLoad();
    }

    /** Waits for the loader thread, then for what it passed to the event thread. */
    void awaitLoad() throws Exception
    {
        // Every live thread with the loader's name is joined; if none is running, this returns at
        // once.
        for (final Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.getName().equals("BZ-LogFileViewer-Loader"))
            {
                thread.join();
            }
        }
        // An empty task queued now runs only after the tasks the loader posted to the event
        // thread, so waiting for it waits for them.
        onEdt(() -> null);
    }

    /** Presses the toolbar button with that label, then waits for any load. */
    void press(final String pLabel) throws Exception
    {
        onEdt(() ->
        {
            for (final Component button : toolBar.getComponents())
            {
                // Every button with that label is clicked, and doClick fires its action
                // synchronously on this thread.
                if ((button instanceof JButton) && ((JButton) button).getText().equals(pLabel))
                {
                    ((JButton) button).doClick();
                }
            }
            return null;
        });
        awaitLoad();
    }

    /** Activates a link as the report view does when it is clicked. */
    void click(final String pLink) throws Exception
    {
        onEdt(() ->
        {
            // The event carries no URL and gives the link text as its description, as the view
            // reports an href it cannot resolve.
            view.fireHyperlinkUpdate(new HyperlinkEvent(view, HyperlinkEvent.EventType.ACTIVATED, null, pLink));
            return null;
        });
        // A second, empty task lets work posted by the link handler finish before the caller reads
        // the page.
        onEdt(() -> null);
    }

    /** The text the report view shows, white space folded. */
    String page() throws Exception
    {
        // Non-breaking spaces become spaces, and runs of white space fold to one, so cells read as
        // "a b c".
        return onEdt(() -> view.getDocument().getText(0, view.getDocument().getLength()))
            .replace('\u00a0', ' ').replaceAll("\\s+", " ");
    }

    /** The links of the page shown, as the view hands them on when clicked. */
    List<String> links() throws Exception
    {
        return onEdt(() ->
        {
            final List<String> result = new ArrayList<String>();
            final HTMLDocument document = (HTMLDocument) view.getDocument();
            for (HTMLDocument.Iterator it = document.getIterator(HTML.Tag.A); it.isValid(); it.next())
            {
                // Each href is taken as written in the page, unresolved, so tests can compare it
                // with the strings click takes.
                result.add((String) it.getAttributes().getAttribute(HTML.Attribute.HREF));
            }
            return result;
        });
    }

    Object cell(final int pRow, final int pColumn) throws Exception
    {
        // Reads model coordinates, not view ones, so moved columns do not change what a column
        // index means.
        return onEdt(() -> table.getModel().getValueAt(pRow, pColumn));
    }

    static <T> T onEdt(final Callable<T> pWork) throws Exception
    {
        // References carry the result and any failure out of the lambda, which cannot assign local
        // variables.
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                result.set(pWork.call());
            }
            catch (final Exception ex)
            {
                // Exceptions are caught here and rethrown after the wait; an Error still escapes
                // through invokeAndWait wrapped.
                failure.set(ex);
            }
        });
        if (failure.get() != null)
        {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Searches depth-first, parent before children, and returns the first match, or null if none
     * is found.
     */
    static <T> T find(final Component pRoot, final Class<T> pType)
    {
        if (pType.isInstance(pRoot))
        {
            return pType.cast(pRoot);
        }
        if (pRoot instanceof Container)
        {
            for (final Component child : ((Container) pRoot).getComponents())
            {
                final T found = find(child, pType);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
