// Does the host application's part for one file: a window with the viewer, the file handed in,
// the settings saved on close.
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.brirodor.gui.widget.FileType;
import net.brirodor.plugins.filehandler.logfileviewer.LogFileViewerHandler;

/**
 * Shows the log file or settings file named by the first argument.
 */
public final class LogFileViewerExample
{
    private LogFileViewerExample()
    {
        // Prevent construction
    }

    public static void main(final String[] pArgs) throws Exception
    {
        // The path is made absolute before it reaches the handler; with no argument the index
        // throws before any window is built.
        final File file = new File(pArgs[0]).getAbsoluteFile();
        // Building and showing the window runs on the event thread while main waits; an exception
        // thrown inside run comes back out of invokeAndWait wrapped, and main passes it on.
        SwingUtilities.invokeAndWait
        (
            new Runnable()
            {
                public void run()
                {
                    final LogFileViewerHandler handler = new LogFileViewerHandler();
                    final JFrame frame = new JFrame(file.getName());
                    frame.getContentPane().add(handler.getUserInterface());
                    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    frame.addWindowListener
                    (
                        new WindowAdapter()
                        {
                            @Override
                            public void windowClosing(final WindowEvent pEvent)
                            {
                                // Settings are written when the user closes the window, before
                                // DISPOSE_ON_CLOSE disposes it.
                                handler.saveSettings();
                            }
                        }
                    );
                    frame.setSize(1200, 800);
                    frame.setVisible(true);
                    try
                    {
                        // The file is handed in only after the frame is visible. Any failure is
                        // rethrown unchecked because run cannot throw checked exceptions.
                        handler.setFile(file, new FileType("Web-server access log"));
                    }
                    catch (final Exception ex)
                    {
                        throw new IllegalStateException("cannot show " + file, ex);
                    }
                }
            }
        );
    }
}
