/*
 * Swing panel that shows HTML statistics reports for a log file above a table of its entries, with
 * a toolbar for refresh, row navigation and a status label. setFile builds a LogData for the
 * chosen file and, when auto-loading is on, calls refresh. refresh loads the data on a worker
 * thread and hands every GUI update back to the event thread. showPage renders a named report from
 * the report map into the HTML view, and links inside reports feed their targets back into
 * showPage. The current page name is kept so that a refresh redraws the same report.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import net.brirodor.gui.DesktopApplication;
import net.brirodor.gui.action.table.SelectionScrollActionNext;
import net.brirodor.gui.action.table.SelectionScrollActionPrev;
import net.brirodor.gui.widget.DialogPropertyRegistry;
import net.brirodor.gui.widget.HtmlTextArea;
import net.brirodor.net.wsal.LogData;
import net.brirodor.net.wsal.LogDataRefreshAdapter;
import net.brirodor.net.wsal.LogDataRefreshEvent;
import net.brirodor.net.wsal.LogDataRefreshListener;
import net.brirodor.net.wsal.LogDataSettings;
import net.brirodor.net.wsal.LogFileEntryFilterAcceptRefererHost;
import net.brirodor.net.wsal.LogFilter;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;
import net.brirodor.util.ExceptionTool;
import net.brirodor.util.Logger;
import net.brirodor.util.lang.Message;
import net.brirodor.util.xml.XmlTool;

/**
 * Component for displaying statistic obtained from log files.
 */
public class LogFileViewer extends JPanel
{
    private static final Logger LOG = Logger.getLogger(LogFileViewer.class);

    //////////////////////////////////////////////////////////////////////
    // Serialization
    //////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID = -2037032591195841986L;


    //////////////////////////////////////////////////////////////////////////////
    // Instance Members
    //////////////////////////////////////////////////////////////////////////////

    private LogData mLogData;
    /**
     * Name of the last page shown whose report allows being current. It stays null until then,
     * which makes refresh show the initial page instead.
     */
    private String mCurrentPage;
    private final HtmlTextArea mReportView;
    private final LogFileEntryTable mLogEntryTable;
    private final JLabel mStatusInfo;
    private final JSplitPane mVerticalSplitter;
    private final RefreshAction mRefreshAction;
    private final LogDataRefreshListener mRefreshListener;
    /**
     * Reports keyed by name, built once per viewer; showPage looks page names up here.
     */
    private final HashMap<String,LogFileReport> mReports;


    //////////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////////

    public LogFileViewer(final DialogPropertyRegistry pRegistry)
    {
        setLayout(new BorderLayout());

        // Build GUI
        mReportView = new HtmlTextArea();
        mReportView.setEditable(false);
        // Client property read by JEditorPane; FALSE keeps CSS lengths in the report HTML from
        // being taken as W3C units.
        mReportView.putClientProperty("JEditorPane.w3cLengthUnits", Boolean.FALSE);
        mLogEntryTable = new LogFileEntryTable();
        mStatusInfo = new JLabel("");
        // The table is created before the reports because the selection report is given it.
        mReports = LogFileReports.createReports(mLogEntryTable);
        mReportView.addHyperlinkListener
        (
            new HyperlinkListener()
            {
                public void hyperlinkUpdate(final HyperlinkEvent pEvent)
                {
                    // Retrieve event information
                    final HyperlinkEvent.EventType eventType = pEvent.getEventType();
                    // The link's description is the raw href text, used below both as status text
                    // and as the page name passed to showPage.
                    final String url = pEvent.getDescription();

                    if (eventType == HyperlinkEvent.EventType.ENTERED)
                    {
                        mStatusInfo.setText(url);
                    }
                    else if (eventType == HyperlinkEvent.EventType.EXITED)
                    {
                        mStatusInfo.setText("");
                    }
                    else if (eventType == HyperlinkEvent.EventType.ACTIVATED)
                    {
                        // Activation is deferred to a later event-thread pass. The status label
                        // shows the target while the report renders and is cleared once showPage
                        // returns.
                        SwingUtilities.invokeLater
                        (
                            new Runnable()
                            {
                                public void run()
                                {
                                    mStatusInfo.setText(url);
                                    showPage(url);
                                    mStatusInfo.setText("");
                                }
                            }
                        );
                    }
                }
            }
        );
        // One listener instance serves every LogData; setFile moves it from the old data to the
        // new one.
        mRefreshListener = new LogDataRefreshAdapter()
        {
            @Override
            public final void refreshStarted(final LogDataRefreshEvent pEvent)
            {
                final LogData data = pEvent.getData();
                // Fired on the loader thread: the path is taken now, the label set on the event thread.
                final String path = data.getFileState().getFile().getAbsolutePath();
                SwingUtilities.invokeLater
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            mStatusInfo.setText(path);
                        }
                    }
                );
            }
        };

        // Build split panes
        final JScrollPane scroller1 = new JScrollPane(mReportView, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        final JScrollPane scroller2 = new JScrollPane(mLogEntryTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mVerticalSplitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, scroller1, scroller2);
        mVerticalSplitter.setOneTouchExpandable(true);
        // A resize weight of 1 gives all extra height to the report pane and leaves the table
        // pane's height as it is.
        mVerticalSplitter.setResizeWeight(1);

        // Load settings
        loadSettings(pRegistry);

        // Add components
        add(mVerticalSplitter, BorderLayout.CENTER);

        // Build toolbar
        final JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        // refresh turns this action off for the length of each load and back on afterwards, which
        // greys out the button while data is read.
        mRefreshAction = new RefreshAction(this);
        toolBar.add(new JButton(mRefreshAction));
        toolBar.addSeparator();
        // These buttons move the selection to the next or previous row of the entry table.
        toolBar.add(new JButton(new SelectionScrollActionNext(mLogEntryTable)));
        toolBar.add(new JButton(new SelectionScrollActionPrev(mLogEntryTable)));
        toolBar.addSeparator();
        toolBar.add(mStatusInfo);

        // Some final GUI details
        DesktopApplication.getDesktopInstance().displayHelpTextInStatusbarForActionItemsOf(toolBar);
        add(toolBar, BorderLayout.NORTH);
    }


    //////////////////////////////////////////////////////////////////////
    // Instance Methods
    //////////////////////////////////////////////////////////////////////

    /**
     * Loads editor settings from a property registry.
     *
     * @param pRegistry the property registry.
     */
    public void loadSettings(final DialogPropertyRegistry pRegistry)
    {
        final Class<?> c = getClass();
        mLogEntryTable.loadSettings(c, pRegistry);
        // Restores the divider position stored under this class with the key "Splitter", passing
        // 500 as the default. The constructor calls this only after the split pane and table
        // exist.
        pRegistry.setupSplitter(c, "Splitter", mVerticalSplitter, 500);
    }

    /**
     * Saves editor settings to a property registry.
     *
     * @param pRegistry the property registry.
     */
    public void saveSettings(final DialogPropertyRegistry pRegistry)
    {
        final Class<?> c = getClass();
        mLogEntryTable.saveSettings(c, pRegistry);
        // Uses the same class key and "Splitter" name as loadSettings, so the saved divider
        // position is found again.
        pRegistry.storeSplitter(c, "Splitter", mVerticalSplitter);
    }

    /**
     * Sets the file to be shown in the viewer.
     * @param pFile the file to be shown.
     * @throws IOException in case of I/O errors.
     */
    public void setFile(final File pFile) throws IOException
    {
        // Detach from the previous log data, if any
        if (mLogData != null)
        {
            // Removing the listener keeps refresh events of the old data from changing this
            // viewer's status label.
            mLogData.removeRefreshListener(mRefreshListener);
        }

        // Create log data according to file type
        final boolean isLog = pFile.getName().endsWith(".log");
        mLogData = isLog ? new LogData() : new LogData(pFile);
        mLogData.addRefreshListener(mRefreshListener);
        // The table model gets the new data before any load starts, so its later notifyDataChanged
        // refers to this data.
        mLogEntryTable.getLogModel().setData(mLogData);

        // Set various settings
        mLogData.getDataPool().setDiscardUnpooledStrings(true);
        final LogDataSettings settings = mLogData.getSettings();
        if (isLog)
        {
            // Points the loader at exactly this file. It uses the file's parent directory without
            // subfolders, takes the file name as a literal pattern rather than a regular
            // expression, and loads on open.
            settings
            .setLogDirectoryName(pFile.getParentFile().getAbsolutePath());
            settings
            .setRecursive(false);
            settings
            .setLogFileNamePattern(pFile.getName());
            settings
            .setLogFileNamePatternIsRegEx(false);
            settings
            .setAutoLoadData(true);
            mLogData
            .getStatistics().setSearchEngineFilter
            (
                new LogFilter
                (
                    new LogFileEntryFilterAcceptRefererHost
                    (
                        "^.*\\.google\\..*$",
                        true
                    )
                )
            );
        }
        else
        {
            // Other files leave the settings to LogData, which reloads them here; whether data
            // then loads depends on those settings.
            mLogData.refreshSettings();
        }

        // Refresh
        if (settings.isAutoLoadData())
        {
            refresh();
        }
        else
        {
            showPage("unavailable");
        }
    }


    /**
     * Refresh the information displayed by the viewer.
     */
    public void refresh()
    {
        // The load runs on its own named thread so the event thread stays responsive while files
        // are read.
        final Thread thread = new Thread
        (
            new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // invokeAndWait makes the refreshing page and the disabled button appear
                        // before loading begins. If that handoff fails, loading still goes ahead.
                        SwingUtilities.invokeAndWait
                        (
                            new Runnable()
                            {
                                public void run()
                                {
                                    mRefreshAction.setEnabled(false);
                                    showPage("refreshing");
                                }
                            }
                        );
                    }
                    catch (final Exception pException)
                    {
                        // Ignore
                    }
                    try
                    {
                        // Reads the log files on the worker thread.
                        mLogData.refreshData();
                    }
                    catch (final Throwable t)
                    {
                        // Any Throwable, errors included, replaces the report view with the stack
                        // trace. XML encoding keeps characters such as '<' in the trace from being
                        // read as markup.
                        LOG.warn("error refreshing data: " + t);
                        // Build HTML error message
                        final StringBuilder errorHtml = new StringBuilder("<html><body><code><pre><font size='-1'>");
                        errorHtml.append(XmlTool.encode(ExceptionTool.getStackTraceOf(t, true)));
                        errorHtml.append("</font></pre></code></body></html>");
                        SwingUtilities.invokeLater
                        (
                            new Runnable()
                            {
                                public void run()
                                {
                                    mReportView.setText(errorHtml.toString());
                                    mReportView.setCaretPosition(0);
                                }
                            }
                        );
                        // Returning here skips the reporting step, so the error text stays visible
                        // and mCurrentPage is unchanged.
                        return;
                    }
                    finally
                    {
                        // Runs on success and failure alike, so the button is re-enabled either
                        // way. On success this task is queued before the reporting task, so the
                        // enable runs first.
                        SwingUtilities.invokeLater
                        (
                            new Runnable()
                            {
                                public void run()
                                {
                                    mRefreshAction.setEnabled(true);
                                }
                            }
                        );
                    }
                    SwingUtilities.invokeLater
                    (
                        new Runnable()
                        {
                            public void run()
                            {
                                // Statistics are computed here on the event thread, only after
                                // loading has finished on the worker thread.
                                mStatusInfo.setText(new Message(LogFileViewer.class, "reporting").format());
                                mLogData.calculateAllInformation();
                                // A page that was current before is shown again with its full
                                // name. Otherwise the settings' initial page is used, and a null
                                // or empty value falls back to "summary".
                                if (mCurrentPage != null)
                                {
                                    // Display existing page again
                                    showPage(mCurrentPage);
                                }
                                else
                                {
                                    // Display initial page
                                    final String initialReportPage = mLogData.getSettings().getInitialReportPage();
                                    if ((initialReportPage == null) || (initialReportPage.length() == 0))
                                    {
                                        showPage("summary");
                                    }
                                    else
                                    {
                                        showPage(initialReportPage);
                                    }
                                }
                                // The table is told about the new rows only after the reports are
                                // built, and its header is repainted as well.
                                mLogEntryTable.getLogModel().notifyDataChanged();
                                mLogEntryTable.getTableHeader().repaint();
                                mStatusInfo.setText("");
                            }
                        }
                    );
                }
            }
        );
        thread.setName("BZ-LogFileViewer-Loader");
        thread.start();
    }


    /**
     * Shows a report page.
     * @param pPageName the name of the page.
     */
    private void showPage(final String pPageName)
    {
        // Parse name
        final SimpleHtmlReportRequest request = SimpleHtmlReportRequest.parse(pPageName);
        // A name that does not parse yields null and leaves the view unchanged.
        if (request != null)
        {
            // Generate report
            final LogFileReportContext context = new LogFileReportContext(mLogData);
            final String page;
            final LogFileReport report = mReports.get(request.getName());
            if (report != null)
            {
                // Generate report
                page = report.renderReport(context, request);
                // Only reports that allow it become current, so pages whose report refuses are not
                // redisplayed by refresh.
                if (report.canBeCurrentPage())
                {
                    // The whole page name is stored, not just the report name, so whatever else
                    // the name carries is reused on refresh.
                    mCurrentPage = pPageName;
                }
            }
            else
            {
                // Unknown names render the summary report with the same request and leave
                // mCurrentPage unchanged.
                page = mReports.get("summary").renderReport(context, request);
            }

            // Display report
            if ((page != null) && (page.length() > 0))
            {
                // Set text
                mReportView.setText(page);
                // Moving the caret to 0 scrolls the new page to its top.
                mReportView.setCaretPosition(0);
            }
        }
    }
}
