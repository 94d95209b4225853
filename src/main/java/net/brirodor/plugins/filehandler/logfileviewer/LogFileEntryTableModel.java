/*
 * Presents the display entries of a LogData to a Swing table, with one string per cell built on
 * demand from each LogFileEntry. A single LogFileEntryComparator holds the sort column and
 * direction. sortColumn updates it and sorts the display data in place, and the isColumnSorted
 * methods read it back for the header indicators. Replacing the data or calling notifyDataChanged
 * sets the sort column to -1, so no header shows a sort until the user sorts again. The model also
 * supplies the cell renderer and a header adapter that puts that renderer into width-detection
 * mode while a header click is handled.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.event.MouseEvent;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import net.brirodor.gui.widget.SortableTableModel;
import net.brirodor.gui.widget.TableHeaderColumnWidthAdapter;
import net.brirodor.net.wsal.LogData;
import net.brirodor.net.wsal.LogFileData;
import net.brirodor.net.wsal.LogFileEntry;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.DateTool;
import net.brirodor.util.FileSizeFormat;

public final class LogFileEntryTableModel
    extends AbstractTableModel
    implements SortableTableModel
{
    private static final long serialVersionUID = -4406767538112725271L;

    ////////////////////
    //
    // member fields
    //
    ////////////////////

    private final String[] mColumnNames = LogFileEntryTableColumn.getColumnNames();
    /**
     * Shared sort state: the sort column and direction kept here are used both to sort and to
     * report the header state, so they must change only through sortColumn or notifyDataChanged.
     */
    private final LogFileEntryComparator mComparator = new LogFileEntryComparator();
    private LogData mLogData;

    ////////////////////
    //
    // constructors
    //
    ////////////////////

    public LogFileEntryTableModel() {

        // Starts with a new LogData, so the table can be built before any log is loaded.
        this(new LogData());
    }

    /**
     * Constructor.
     *
     * @param pLogData
     */
    public LogFileEntryTableModel(LogData pLogData) {

        mLogData = ArgumentTool.nonNullArgument(pLogData, "pLogData");
    }

    ///////////////////////////////////
    //
    // getters and setters
    //
    ///////////////////////////////////

    public final LogData getData() {

        return mLogData;
    }

    public final void setData(LogData pLogData) {

        mLogData = ArgumentTool.nonNullArgument(pLogData, "pLogData");
        // Besides refreshing the views, this also clears the sort column, because new data is not
        // yet sorted.
        notifyDataChanged();
    }

    /**
     * Forces all listeners to re-layout their views.
     */
    public final void notifyDataChanged() {

        //
        // invalidate current ordering
        //
        mComparator.setSortColumn(-1);

        //
        // refresh
        //
        fireTableDataChanged();
    }

    ///////////////////////////////////
    //
    // implement AbstractTableModel
    //
    ///////////////////////////////////

    public final Class<?> getColumnClass(int pnColumn) {
        // Every column reports String so that the table's default renderer for String, the log
        // cell renderer, draws every cell.
        return String.class;
    }

    public final int getColumnCount() {
        return LogFileEntryTableColumn.COLUMN_COUNT;
    }

    public final String getColumnName(int pnColumn) {
        // Out-of-range indices get their own number as text instead of failing, for example "30"
        // for column 30.
        return pnColumn >= 0 && pnColumn < mColumnNames.length
                ? mColumnNames[pnColumn] : Integer.toString(pnColumn);
    }

    public final int getRowCount() {
        // The row count comes from the LogData, while getValueAt checks rows against the size of
        // the display data and returns null for any row outside it.
        return mLogData.getDisplayEntryCount();
    }

    public final Object getValueAt(int pnRowIndex, int pnColumnIndex) {

        String value;
        LogFileData pLogFileData = mLogData.getDisplayData();
        if(pnRowIndex >= 0 && pnRowIndex < pLogFileData.getSize()) {
            //
            // get data
            //
            LogFileEntry pLFE = pLogFileData.get(pnRowIndex);
            // A missing entry yields an empty cell instead of a NullPointerException in the switch
            // below.
            if(pLFE == null) {
                value = null;
            } else {
                //
                // get current column value
                //
                switch(pnColumnIndex) {
                    case LogFileEntryTableColumn.COL_INDEX:
                        // The index is the row's position plus one, not a value stored in the
                        // entry, so after sorting the rows still read 1 to n from the top. Digits
                        // are grouped with an apostrophe.
                        value = FileSizeFormat.formatPlain(pnRowIndex + 1, '\'');
                        break;
                    case LogFileEntryTableColumn.COL_HOST_IP:
                        value = pLFE.getHostIP();
                        break;
                    case LogFileEntryTableColumn.COL_HOST_NAME:
                        value = pLFE.getHostName();
                        break;
                    case LogFileEntryTableColumn.COL_HOST_DOMAIN:
                        value = pLFE.getHostDomain();
                        break;
                    case LogFileEntryTableColumn.COL_HOST_TLD:
                        value = pLFE.getHostTLD();
                        break;
                    case LogFileEntryTableColumn.COL_LOGICAL_USER:
                        value = pLFE.getLogicalUser();
                        break;
                    case LogFileEntryTableColumn.COL_AUTH_USER:
                        value = pLFE.getAuthUser();
                        break;
                    case LogFileEntryTableColumn.COL_TIMESTAMP:
                        // The pattern puts a literal T between the date and the time, and the date
                        // part has no letters, so replaceFirst swaps exactly that separator for a
                        // space.
                        value = DateTool.format("yyyy-MM-dd'T'HH:mm:ssZ",
                            pLFE.getParsedTimestamp()).replaceFirst("T", " ");
                        break;
                    case LogFileEntryTableColumn.COL_REQUEST:
                        value = pLFE.getRequest();
                        break;
                    case LogFileEntryTableColumn.COL_REQUEST_METHOD:
                        value = pLFE.getRequestMethod();
                        break;
                    case LogFileEntryTableColumn.COL_REQUEST_PATH:
                        value = pLFE.getRequestPath();
                        break;
                    case LogFileEntryTableColumn.COL_REQUEST_SESSION:
                        value = pLFE.getRequestSession();
                        break;
                    case LogFileEntryTableColumn.COL_REQUEST_QUERY:
                        value = pLFE.getRequestQuery();
                        break;
                    case LogFileEntryTableColumn.COL_REQUEST_PROTOCOL:
                        value = pLFE.getRequestProtocol();
                        break;
                    case LogFileEntryTableColumn.COL_STATUS_CODE:
                        // The raw status text is shown here, while the comparator sorts by the
                        // parsed status code.
                        value = pLFE.getStatus();
                        break;
                    case LogFileEntryTableColumn.COL_RESPONSE_BYTES:
                        int nResponseBytes = pLFE.getParsedResponseByteCount();
                        // A negative byte count leaves the cell empty. Any other count is shown
                        // with apostrophe grouping, like the index column.
                        value = nResponseBytes >= 0 ? FileSizeFormat.formatPlain(nResponseBytes, '\'') : null;
                        break;
                    case LogFileEntryTableColumn.COL_REFERER:
                        value = pLFE.getReferer();
                        break;
                    case LogFileEntryTableColumn.COL_REFERER_PROTOCOL:
                        value = pLFE.getRefererProtocol();
                        break;
                    case LogFileEntryTableColumn.COL_REFERER_HOST:
                        value = pLFE.getRefererHost();
                        break;
                    case LogFileEntryTableColumn.COL_REFERER_PATH:
                        value = pLFE.getRefererPath();
                        break;
                    case LogFileEntryTableColumn.COL_REFERER_SESSION:
                        value = pLFE.getRefererSession();
                        break;
                    case LogFileEntryTableColumn.COL_REFERER_QUERY:
                        value = pLFE.getRefererQuery();
                        break;
                    case LogFileEntryTableColumn.COL_USER_AGENT_CLASS:
                        value = pLFE.getUserAgentClass();
                        break;
                    case LogFileEntryTableColumn.COL_USER_AGENT:
                        value = pLFE.getUserAgent();
                        break;
                    default:
                        value = null;
                        break;
                }
            }
        } else {
            value = null;
        }
        return value;
    }

    ///////////////////////////////////
    //
    // implement SortableTableModel
    //
    ///////////////////////////////////

    public final void sortColumn(int pnColumn) {
        //
        // update state
        //
        if(mComparator.getSortColumn() == pnColumn) {
            //
            // invert
            //
            mComparator.setSortAscending(!mComparator.isSortAscending());
        } else {
            //
            // ascending
            //
            mComparator.setSortAscending(true);
        }
        // The new column is stored only after the direction has been chosen, because that choice
        // compares against the previously sorted column. A second click on the same column flips
        // the direction, while a click on a new column starts ascending.
        mComparator.setSortColumn(pnColumn);
        //
        // sort the data
        //
        mLogData.getDisplayData().sort(mComparator);
        //
        // refresh the view
        //
        fireTableDataChanged();
    }

    public final boolean isColumnSorted(int pnColumn) {
        // The index column is never reported as sorted, because its numbers follow the row
        // positions whatever the order.
        return pnColumn != LogFileEntryTableColumn.COL_INDEX
                && mComparator.getSortColumn() == pnColumn;
    }

    public final boolean isColumnSortedAscending(int pnColumn) {
        return mComparator.getSortColumn() == pnColumn
                && mComparator.isSortAscending();
    }

    ///////////////////////////////////
    //
    // create utility objects
    //
    ///////////////////////////////////

    /**
     * Creates a cell renderer.
     */
    public final TableCellRenderer createCellRenderer() {

        // Returns a new renderer on each call; the table installs it as its default String
        // renderer, and the header adapter looks for that renderer there.
        return new LogFileEntryTableCellRenderer();
    }

    /**
     * Creates the header adapter that switches the cell renderer into
     * column width detection mode while handling clicks.
     */
    final TableHeaderColumnWidthAdapter createTableHeaderColumnWidthAdapter() {

        return new ColumnWidthDetectionAdapter();
    }

    ///////////////////////////////////
    //
    // implementation helpers
    //
    ///////////////////////////////////

    /**
     * This adapter enables column width detection on the cell renderer
     * while a click on the table header is handled.
     */
    private static final class ColumnWidthDetectionAdapter
            extends TableHeaderColumnWidthAdapter
    {

        /**
         * Default constructor.
         */
        public ColumnWidthDetectionAdapter() {

        }

        @Override
        public void mouseClicked(MouseEvent e) {
            //
            // notify control that column width detection is active
            //
            final TableCellRenderer cellRenderer = ((JTableHeader)e.getSource()).getTable()
                    .getDefaultRenderer(String.class);
            // Width detection is switched on only when the table's String renderer is this
            // renderer and is not already in detection mode. In any other case the base adapter's
            // click handling is not run.
            if(cellRenderer instanceof LogFileEntryTableCellRenderer) {
                final LogFileEntryTableCellRenderer aCellRenderer = (LogFileEntryTableCellRenderer)cellRenderer;
                if(!aCellRenderer.isInColumnWidthDetection()) {
                    aCellRenderer.setInColumnWidthDetection(true);
                    try {
                        // While the base adapter handles the click, the renderer skips its
                        // shortening, so the full text is shown. The finally block turns the mode
                        // back off even if the base handler throws, so shortening resumes
                        // afterwards.
                        super.mouseClicked(e);
                    } finally {
                        aCellRenderer.setInColumnWidthDetection(false);
                    }
                }
            }
        }

    } // end static class ColumnWidthDetectionAdapter

} // end public final class LogFileEntryTableModel
