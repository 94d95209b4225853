package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import net.brirodor.gui.widget.DialogPropertyRegistry;
import net.brirodor.gui.widget.SortableTableHeaderRenderer;
import net.brirodor.gui.widget.TableHeaderColumnSortAdapter;

/**
 * Table of log entries that owns its model, sorts on header clicks, and can persist column order
 * and widths.
 */
public final class LogFileEntryTable extends JTable {
    private static final long serialVersionUID = -697108045130787221L;

    ////////////////////
    //
    // member fields
    //
    ////////////////////
    private final LogFileEntryTableModel mModel = new LogFileEntryTableModel();


    ////////////////////
    //
    // constructors
    //
    ////////////////////

    /**
     * Constructor.
     */
    public LogFileEntryTable() {
        super();
        setModel(mModel);
        // Monospaced keeps columns of addresses, times and counts aligned.
        setFont(Font.decode("Monospaced-PLAIN-12"));
        setDefaultRenderer(String.class, mModel.createCellRenderer());
        setDragEnabled(false);
        //
        // allow selection of cells
        //
        setColumnSelectionAllowed(true);
        setRowSelectionAllowed(true);
        //
        // manually set column widths according to saved info
        //
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setIntercellSpacing(new Dimension(4, 0));
        //
        // listen to events in heading for sorting
        //
        final JTableHeader aHeader = getTableHeader();
        // The width adapter is added before the sort adapter, so its listener sees each header
        // click first.
        aHeader.addMouseListener(mModel.createTableHeaderColumnWidthAdapter());
        aHeader.addMouseListener(new TableHeaderColumnSortAdapter());
        //
        // override the header cell renderer
        //
        aHeader.setDefaultRenderer(
            new SortableTableHeaderRenderer(aHeader.getDefaultRenderer(), true));
        //
        // set default column widths
        //
        int[] defaultWidths = LogFileEntryTableColumn.getDefaultColumnWidths();
        // Relies on getDefaultColumnWidths() having exactly COLUMN_COUNT entries; that method
        // throws otherwise.
        for(int column = 0; column < LogFileEntryTableColumn.COLUMN_COUNT; column++) {
            setColumnWidth(column, defaultWidths[column]);
        }
    }


    ////////////////////
    //
    // instance methods
    //
    ////////////////////

    /**
     * Gets a TableColumn from the table given
     * the 0-based column index.
     */
    public final TableColumn getColumn(int modelIndex) {
        // Columns are looked up by their display name, so two columns with the same localized name
        // would resolve to the same TableColumn.
        return getColumn(mModel.getColumnName(modelIndex));
    }

	/**
	 * @param modelIndex 0-based index
	 * @return int
	 */
	public final int getColumnWidth(int modelIndex) {
		TableColumn column = getColumn(modelIndex);
		// 100 pixels is returned when no column with that name exists.
		return (column != null ? column.getWidth() : 100);
	}

	/**
	 * @param modelIndex 0-based index
	 * @param nWidth pixels
	 */
	public final void setColumnWidth(int modelIndex, int nWidth) {
		TableColumn column = getColumn(modelIndex);
		if(column != null) {
			column.setPreferredWidth(nWidth);
		}
	}

	public final LogFileEntryTableModel getLogModel() {
		return mModel;
	}

    /**
     * Loads settings from a registry.
	 * The registry must match the column names and count.
     */
    public void loadSettings(Class<?> pContextClass, DialogPropertyRegistry pRegistry) {

		String[] pResourceKeys = LogFileEntryTableColumn.getColumnKeys();
		int[] pnDefaultWidth = LogFileEntryTableColumn.getDefaultColumnWidths();
		//
		// get position/width info
		// x=current position, y=width
		//
		Point[] pPositionWidth = new Point[LogFileEntryTableColumn.COLUMN_COUNT];
		for(int position = 0; position < LogFileEntryTableColumn.COLUMN_COUNT; position++) {

			pPositionWidth[position] = pRegistry.getPosition(
				pContextClass, pResourceKeys[position],
				new Point(position, pnDefaultWidth[position]));
		}
		//
		// set column position/width in table
		//
		for(int position = 0; position < LogFileEntryTableColumn.COLUMN_COUNT; position++) {
			//
			// move each column "appropriately" -- this is REALLY ugly!
			//
			for(int index = 0; index < pPositionWidth.length; index++) {
	
				Point value = pPositionWidth[index];
				if(value.x == position) {
					//
					// set column width
					//
					TableColumn column = getColumn(mModel.getColumnName(index));
					column.setPreferredWidth(value.y);
					//
					// move column if necessary
					//
					int nCurrent = convertColumnIndexToView(column.getModelIndex());
					// moveColumn takes view indices, so the model index is first converted to the
					// column's current view slot.
					if(nCurrent != value.x) {
						moveColumn(nCurrent, value.x);
					}
				}
			}
		}
    }

    /**
     * Saves settings to a registry.
     */
    public void saveSettings(Class<?> pContextClass, DialogPropertyRegistry pRegistry) {

		String[] pResourceKeys = LogFileEntryTableColumn.getColumnKeys();
		for(int column = 0; column < LogFileEntryTableColumn.COLUMN_COUNT; column++) {
			//
			// get column position/width
			//
			TableColumn col = getColumn(column);
			int nPosition = convertColumnIndexToView(col.getModelIndex());
			int nWidth = col.getWidth();
			Point pPositionWidth = new Point(nPosition, nWidth);
			//
			// store
			//
			pRegistry.setPosition(pContextClass, pResourceKeys[column], pPositionWidth);
		}
    }
}
