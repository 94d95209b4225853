/*
 * End-to-end tests that drive the handler as the host does. Each test hands in either the sample
 * log or a settings file that points at a folder of logs. It then clicks report links and presses
 * toolbar buttons, and checks the report text, link targets, table rows and selection. Page text
 * is compared by substring after white space has been folded, so expected texts separate cells
 * with single spaces.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.event.HyperlinkEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.gui.widget.FileType;

/**
 * The viewer's jobs, driven through the handler as the host drives it.
 */
public class LogFileViewerTest
{
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ViewerFixture mViewer;

    @Before
    public void setUp() throws Exception
    {
        mViewer = new ViewerFixture(mFolder.getRoot());
    }

    private void openLog() throws Exception
    {
        mViewer.open("access.log", ViewerFixture.LOG);
    }

    /**
     * The log is written first, then a settings file naming the same folder and a pattern that
     * matches names ending in .log; properties loading turns the doubled backslash into one.
     */
    private void openSettings(final String pSettings) throws Exception
    {
        mViewer.write("access.log", ViewerFixture.LOG);
        mViewer.open("site.properties", "logDirectoryName=.\nlogFileNamePattern=.*\\\\.log\n" + pSettings);
    }

    private int[] selectedRows() throws Exception
    {
        // Read on the event thread, like every other table access.
        return ViewerFixture.onEdt(() -> mViewer.table.getSelectedRows());
    }

    private void assertPageHas(final String... pTexts) throws Exception
    {
        // The page is read once and each text is checked against it; a failing assert shows the
        // whole page.
        final String page = mViewer.page();
        for (final String text : pTexts)
        {
            assertTrue(text + " in " + page, page.contains(text));
        }
    }

    @Test
    public void logFileShowsItsEntriesAndTheSummary() throws Exception
    {
        openLog();
        // Six lines give five rows: the unparsable line is dropped and reported as ignored.
        assertEquals(5, mViewer.table.getRowCount());
        assertEquals("10.0.0.2", mViewer.cell(0, LogFileEntryTableColumn.COL_HOST_IP));
        assertEquals("/b.html", mViewer.cell(1, LogFileEntryTableColumn.COL_REQUEST_PATH));
        assertEquals("?x=1", mViewer.cell(1, LogFileEntryTableColumn.COL_REQUEST_QUERY));
        assertEquals("www.google.com", mViewer.cell(1, LogFileEntryTableColumn.COL_REFERER_HOST));
        assertEquals("alice", mViewer.cell(3, LogFileEntryTableColumn.COL_AUTH_USER));
        // The session part is split off the request path into its own column.
        assertEquals(";jsessionid=S1", mViewer.cell(3, LogFileEntryTableColumn.COL_REQUEST_SESSION));
        assertEquals("example.com", mViewer.cell(3, LogFileEntryTableColumn.COL_HOST_DOMAIN));
        assertEquals("Wget/1.2", mViewer.cell(4, LogFileEntryTableColumn.COL_USER_AGENT_CLASS));
        assertPageHas("Loaded entries 5", "Ignored entries 1", "Hits 5", "Visits 4", "Host names 2", "Searches 2");
    }

    @Test
    public void settingsFileShowsUnavailableUntilRefreshThenTheInitialPage() throws Exception
    {
        // Without automatic loading, the settings file shows a placeholder and an empty table
        // until Refresh loads the logs. The page named by initialReportPage then appears.
        openSettings("initialReportPage=host-names\n");
        assertPageHas("No log data loaded");
        assertEquals(0, mViewer.table.getRowCount());
        mViewer.press("Refresh");
        assertPageHas("host.example.com", "a.example.org");
        assertEquals(5, mViewer.table.getRowCount());
    }

    @Test
    public void refreshShowsThePageShownBefore() throws Exception
    {
        openLog();
        // Refresh keeps the referer-hosts page that was shown before it, rather than returning to
        // the summary.
        mViewer.click("referer-hosts");
        mViewer.press("Refresh");
        assertPageHas("www.bing.com");
    }

    @Test
    public void hitsReportPagesThroughItsEntries() throws Exception
    {
        // Three distinct paths with two items per page make two pages. Link indexes start at 0, so
        // page=1 is labelled 2/2 and holds the entry ranked 3.
        openSettings("autoLoadData=true\nreportPageItemCount=2\n");
        mViewer.click("request-paths");
        assertPageHas("first - prev - next - last - 1/2", "/a.html");
        assertTrue(mViewer.links().contains("request-paths?page=1"));
        mViewer.click("request-paths?page=1");
        assertPageHas("- next - last - 2/2", "3 /c");
        assertTrue(mViewer.links().contains("request-paths?page=0"));
    }

    @Test
    public void statusCodesShowTheirMeanings() throws Exception
    {
        openLog();
        mViewer.click("status-codes");
        // Three entries have status 200, and each code is shown with its standard reason phrase.
        assertPageHas("200 OK 3", "404 Not Found 1", "500 Internal Server Error 1");
    }

    @Test
    public void searchesAndTermsComeFromSearchEngineReferersOnly() throws Exception
    {
        openLog();
        mViewer.click("searches");
        // Search text keeps its case, while terms are lowercased and counted: "two" comes from two
        // searches and "words" from one. The query of one referer never appears, so not every
        // query-bearing referer counts as a search.
        assertPageHas("Two Words", " two ");
        assertFalse(mViewer.page().contains("other"));
        mViewer.click("search-terms");
        assertPageHas("1 two 2", "2 words 1");
        assertFalse(mViewer.page().contains("other"));
    }

    @Test
    public void trafficStatsDrillFromYearsToMonthsToDays() throws Exception
    {
        openLog();
        mViewer.click("traffic-stats");
        // The year row reads hits 5, visits 4, bytes 520, which is 100+20+100+300 with the
        // dash-sized entry counted as 0.
        assertPageHas("2026 5 4 520", "Total 5 4 520");
        assertTrue(mViewer.links().contains("traffic-stats?kind=monthly&period=2026"));
        mViewer.click("traffic-stats?kind=monthly&period=2026");
        // The months split 4 hits, 3 visits, 220 bytes, against 1, 1, 300.
        assertPageHas("2026 - April 4 3 220", "2026 - May 1 1 300");
        mViewer.click("traffic-stats?kind=daily&period=2026-04");
        // The daily view covers only the chosen month: the second day shows 0 bytes from its dash
        // size, and the day in the following month is absent.
        assertPageHas("2026 - 04 - 28 3 2 220", "2026 - 04 - 29 1 1 0 ", "Total 4 3 220");
        assertFalse(mViewer.page().contains("05 - 02"));
        // For this log, the past-months view with a count of 2 shows an all-zero total.
        mViewer.click("traffic-stats?kind=monthly&period=past&count=2");
        assertPageHas("Total 0 0 0");
    }

    @Test
    public void selectLinksSelectTheMatchingRows() throws Exception
    {
        openLog();
        mViewer.click("host-names");
        // The col parameter is a model column index, and the value is URL-encoded (%2F a slash, +
        // a space). Negative indexes select by search text (-1) or search term (-2); an unknown
        // index such as 99 leaves the selection unchanged.
        mViewer.click("select?col=2&val=host.example.com");
        assertArrayEquals(new int[] { 3 }, selectedRows());
        mViewer.click("user-agent-classes");
        assertTrue(mViewer.links().contains("select?col=22&val=Mozilla%2F5.0"));
        mViewer.click("select?col=22&val=Mozilla%2F5.0");
        assertArrayEquals(new int[] { 0, 1 }, selectedRows());
        mViewer.click("searches");
        assertTrue(mViewer.links().contains("select?col=-1&val=Two+Words"));
        mViewer.click("select?col=-1&val=Two+Words");
        assertArrayEquals(new int[] { 1 }, selectedRows());
        mViewer.click("select?col=-2&val=two");
        assertArrayEquals(new int[] { 1, 3 }, selectedRows());
        mViewer.click("select?col=99&val=two");
        assertArrayEquals(new int[] { 1, 3 }, selectedRows());
    }

    @Test
    public void statusBarShowsTheHoveredLink() throws Exception
    {
        openLog();
        ViewerFixture.onEdt(() ->
        {
            // An ENTERED event carrying only a description must put that text into the status
            // label.
            mViewer.view.fireHyperlinkUpdate(new HyperlinkEvent(mViewer.view, HyperlinkEvent.EventType.ENTERED, null, "host-names"));
            return null;
        });
        assertEquals("host-names", mViewer.status.getText());
    }

    @Test(expected = FileHandlerNotSupportedException.class)
    public void unreadableSettingsFileIsNotSupported() throws Exception
    {
        // The settings file is never written; the file type's name plays no part.
        final File missing = new File(mFolder.getRoot(), "missing.properties");
        ViewerFixture.onEdt(() ->
        {
            mViewer.handler.setFile(missing, new FileType("log"));
            return null;
        });
    }

    @Test
    public void missingLogFolderShowsTheStackTrace() throws Exception
    {
        // A log folder that does not exist, with automatic loading on, makes the page show the
        // IOException trace naming that folder.
        mViewer.open("site.properties", "logDirectoryName=nowhere\nautoLoadData=true\n");
        assertPageHas("IOException", "nowhere");
    }

    @Test
    public void unknownPageShowsTheSummaryAndBadParametersTheErrorPage() throws Exception
    {
        openLog();
        // An unknown page falls back to the summary. A non-numeric page parameter shows
        // NumberFormatException, and an unknown kind shows IllegalArgumentException with the kind
        // in upper case.
        mViewer.click("no-such-page");
        assertPageHas("Loaded entries 5");
        mViewer.click("host-names?page=x");
        assertPageHas("NumberFormatException");
        mViewer.click("traffic-stats?kind=weekly");
        assertPageHas("IllegalArgumentException", "WEEKLY");
    }
}
