/*
 * Tests of the entry table, each starting from a fixture that has loaded the sample log. Header
 * clicks are synthetic mouse events sent on the event thread. Results are read back through the
 * table model by model column index, so moving columns in the view does not change which column is
 * checked. The last test saves settings through one handler and reads them back through a second
 * fixture built over the same folder.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The entry table's jobs: sorting, fitting columns, walking the selection, keeping its settings.
 */
public class LogFileEntryTableTest
{
    /**
     * Each test gets a fresh folder, removed afterwards, for the fixture to write its files into.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ViewerFixture mViewer;

    @Before
    public void setUp() throws Exception
    {
        mViewer = new ViewerFixture(mFolder.getRoot());
        // Five entries load; the sample's unparsable line is skipped.
        mViewer.open("access.log", ViewerFixture.LOG);
    }

    /** Clicks the header of a model column as often as pClickCount says, in one event. */
    private void clickHeader(final int pModelColumn, final int pClickCount) throws Exception
    {
        ViewerFixture.onEdt(() ->
        {
            final JTableHeader header = mViewer.table.getTableHeader();
            // The model column is mapped to its view position because columns may have been moved.
            // The event lands two pixels inside that header cell.
            final Rectangle cell = header.getHeaderRect(mViewer.table.convertColumnIndexToView(pModelColumn));
            // A click count of 2 in one event is what the table must take as a double click.
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0L, 0, cell.x + 2, cell.y + 2, pClickCount, false));
            return null;
        });
    }

    private Object[] column(final int pModelColumn) throws Exception
    {
        // Values are read from the model row by row, so the asserts below see a sorted order only
        // if sorting reorders the model's own rows.
        final Object[] values = new Object[mViewer.table.getRowCount()];
        for (int row = 0; row < values.length; ++row)
        {
            values[row] = mViewer.cell(row, pModelColumn);
        }
        return values;
    }

    private String headerText(final int pModelColumn) throws Exception
    {
        return ViewerFixture.onEdt(() ->
        {
            final JTableHeader header = mViewer.table.getTableHeader();
            final int view = mViewer.table.convertColumnIndexToView(pModelColumn);
            // The header is rendered as a label, and its text carries the sort arrow that the
            // asserts check.
            return ((JLabel) header.getDefaultRenderer().getTableCellRendererComponent(mViewer.table,
                mViewer.table.getColumnName(view), false, false, -1, view)).getText();
        });
    }

    @Test
    public void headerClickSortsAndSecondClickReverses() throws Exception
    {
        clickHeader(LogFileEntryTableColumn.COL_STATUS_CODE, 1);
        // The first click sorts ascending and adds an up arrow; the second reverses the order and
        // shows a down arrow.
        assertArrayEquals(new Object[] { "200", "200", "200", "404", "500" }, column(LogFileEntryTableColumn.COL_STATUS_CODE));
        assertTrue(headerText(LogFileEntryTableColumn.COL_STATUS_CODE).endsWith("\u25B2"));
        clickHeader(LogFileEntryTableColumn.COL_STATUS_CODE, 1);
        assertArrayEquals(new Object[] { "500", "404", "200", "200", "200" }, column(LogFileEntryTableColumn.COL_STATUS_CODE));
        assertTrue(headerText(LogFileEntryTableColumn.COL_STATUS_CODE).endsWith("\u25BC"));
    }

    @Test
    public void sortRulesForAddressesNamesAndMissingValues() throws Exception
    {
        clickHeader(LogFileEntryTableColumn.COL_HOST_IP, 1);
        // Missing addresses come first, and the address starting with 9 precedes those starting
        // with 10, so parts compare as numbers, not as text.
        assertArrayEquals(new Object[] { null, null, "9.1.1.1", "10.0.0.2", "10.0.0.2" }, column(LogFileEntryTableColumn.COL_HOST_IP));
        clickHeader(LogFileEntryTableColumn.COL_HOST_NAME, 1);
        // Host names are not compared as plain text: the first click puts the .com name before the
        // .org one, the second swaps them, and the three missing names stay last both times.
        assertArrayEquals(new Object[] { "host.example.com", "a.example.org", null, null, null }, column(LogFileEntryTableColumn.COL_HOST_NAME));
        clickHeader(LogFileEntryTableColumn.COL_HOST_NAME, 1);
        assertArrayEquals(new Object[] { "a.example.org", "host.example.com", null, null, null }, column(LogFileEntryTableColumn.COL_HOST_NAME));
        clickHeader(LogFileEntryTableColumn.COL_AUTH_USER, 1);
        // Two clicks sort descending, so the one named user comes first and the dash meaning no
        // user comes last.
        clickHeader(LogFileEntryTableColumn.COL_AUTH_USER, 1);
        assertEquals("alice", mViewer.cell(0, LogFileEntryTableColumn.COL_AUTH_USER));
        assertEquals("-", mViewer.cell(4, LogFileEntryTableColumn.COL_AUTH_USER));
    }

    @Test
    public void headerDoubleClickFitsTheColumnToItsWidestCell() throws Exception
    {
        final TableColumn column = mViewer.table.getColumn(LogFileEntryTableColumn.COL_HOST_NAME);
        // The column is narrowed first, so the fit must widen it.
        column.setWidth(20);
        clickHeader(LogFileEntryTableColumn.COL_HOST_NAME, 2);
        final int textWidth = mViewer.table.getFontMetrics(mViewer.table.getFont()).stringWidth("host.example.com");
        // The fitted width must hold the widest host name, yet stay under 150 so the fit does not
        // simply stretch the column.
        assertTrue(column.getPreferredWidth() + " < " + textWidth, column.getPreferredWidth() >= textWidth);
        assertTrue(column.getPreferredWidth() < 150);
    }

    @Test
    public void nextAndPreviousWalkTheSelectedRows() throws Exception
    {
        ViewerFixture.onEdt(() ->
        {
            mViewer.table.setRowSelectionInterval(1, 1);
            // Rows 1 and 3 are selected separately, leaving the lead on 3.
            mViewer.table.addRowSelectionInterval(3, 3);
            return null;
        });
        // From lead 3, Previous moves to 1. A second Previous stays on 1 because no earlier row is
        // selected. Next returns to 3, and the selection itself never changes.
        mViewer.press("Previous");
        assertEquals(1, mViewer.table.getSelectionModel().getLeadSelectionIndex());
        mViewer.press("Previous");
        assertEquals(1, mViewer.table.getSelectionModel().getLeadSelectionIndex());
        mViewer.press("Next");
        assertEquals(3, mViewer.table.getSelectionModel().getLeadSelectionIndex());
        assertArrayEquals(new int[] { 1, 3 }, mViewer.table.getSelectedRows());
    }

    @Test
    public void columnsAndSplitterSurviveSaveAndLoad() throws Exception
    {
        ViewerFixture.onEdt(() ->
        {
            // The index column is moved to view position 5.
            mViewer.table.moveColumn(mViewer.table.convertColumnIndexToView(LogFileEntryTableColumn.COL_INDEX), 5);
            mViewer.table.getColumn(LogFileEntryTableColumn.COL_HOST_NAME).setWidth(222);
            mViewer.splitter.setDividerLocation(123);
            // The splitter and column state are saved on the event thread, in the same task as the
            // changes.
            mViewer.handler.saveSettings();
            return null;
        });
        // A second fixture with a new handler opens no file, so anything restored must come from
        // the saved settings.
        final ViewerFixture next = new ViewerFixture(mFolder.getRoot());
        assertEquals(5, next.table.convertColumnIndexToView(LogFileEntryTableColumn.COL_INDEX));
        // The saved width comes back as the column's preferred width.
        assertEquals(222, next.table.getColumn(LogFileEntryTableColumn.COL_HOST_NAME).getPreferredWidth());
        assertEquals(123, next.splitter.getDividerLocation());
    }
}
