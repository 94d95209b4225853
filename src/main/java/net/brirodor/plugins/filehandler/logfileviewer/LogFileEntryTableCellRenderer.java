/*
 * Renders every log table cell as text: it underlines selected cells, shortens long host and
 * timestamp values from the left to fit the column, and right-aligns the columns listed in the
 * second switch. A flag set by the header's width-detection adapter turns the shortening off, so
 * the full text is shown while that adapter handles a header click.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public final class LogFileEntryTableCellRenderer
extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1550393335012638206L;

	////////////////////
	//
	// member fields
	//
	////////////////////

	/**
	 * True if this renderer is being invoked for width detection framework
	 * only.
	 */
	private boolean mbInColumnWidthDetection;

	////////////////////
	//
	// instance methods
	//
	////////////////////

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable,Object,boolean,boolean,int,int)
	 */
    public Component getTableCellRendererComponent(
        final JTable table, Object value,
        final boolean bIsSelected, boolean bHasFocus,
        final int nRow, final int nColumn)
    {
		// The base renderer fills in the text, colours and font first; the steps below only adjust
		// border, text and alignment on that same reused component.
		Component component = super.getTableCellRendererComponent(
			table, value, bIsSelected, bHasFocus, nRow, nColumn);

		// The zero insets take no layout space, so a selected row shows a grid-coloured line along
		// its bottom edge without shifting its text.
		if(bIsSelected) {
			//
			// set border to be a single line at the bottom
			//
			setBorder(
				new Border() {
					public Insets getBorderInsets(Component c) {
						return new Insets(0, 0, 0, 0);
					}
					public boolean isBorderOpaque() {
						return false;
					}
					public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {

						g.setColor(table.getGridColor());
						// The line is drawn on the last pixel row, y + h - 1, because y + h would
						// fall outside the cell.
						y += h-1;
						g.drawLine(x, y, x+w, y);
					}
				}
			);
		} else {
			//
			// remove border
			//
			setBorder(null);
		}
		//
		// format and truncate if necessary
		//
		int nModelColumn = table.convertColumnIndexToModel(nColumn);
		// Only these columns are shortened from the left, so the end of the value stays visible,
		// such as the top-level part of a host name.
		switch(nModelColumn) {
		case LogFileEntryTableColumn.COL_HOST_NAME:
		case LogFileEntryTableColumn.COL_HOST_DOMAIN:
		case LogFileEntryTableColumn.COL_HOST_TLD:
		case LogFileEntryTableColumn.COL_TIMESTAMP:
		case LogFileEntryTableColumn.COL_REFERER_HOST:
			String str = value instanceof String ? (String)value : null;
			if(str != null && !mbInColumnWidthDetection) {
				// The column is looked up by the name of its model index, so the width is still
				// correct after the user moves columns.
				int width = table.getColumn(table.getModel().getColumnName(nModelColumn)).getWidth()
					- 2 * table.getIntercellSpacing().width;
				FontMetrics fontMetrics = getFontMetrics(getFont());
				// Each pass replaces the first two characters with one asterisk, so each string
				// loses one character per pass: "abcdef" becomes "*cdef", then "*def". The loop
				// stops once the text fits or only two characters remain.
				while(width < fontMetrics.stringWidth(str) && str.length() > 2) {
					str = "*" + str.substring(2);
				}
				setValue(str);
			}
			break;
		}
		// Alignment is set on every call because this single component draws all cells, and
		// otherwise one cell's alignment would carry over to the next.
		switch(nModelColumn) {
		case LogFileEntryTableColumn.COL_INDEX:
		case LogFileEntryTableColumn.COL_HOST_NAME:
		case LogFileEntryTableColumn.COL_HOST_DOMAIN:
		case LogFileEntryTableColumn.COL_HOST_TLD:
		case LogFileEntryTableColumn.COL_TIMESTAMP:
		case LogFileEntryTableColumn.COL_STATUS_CODE:
		case LogFileEntryTableColumn.COL_RESPONSE_BYTES:
		case LogFileEntryTableColumn.COL_REFERER_HOST:
			//
			// right-justify
			//
			setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			break;
		default:
			setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			break;
		}
		return component;
	}

	public final boolean isInColumnWidthDetection() {
		return mbInColumnWidthDetection;
	}
	public final void setInColumnWidthDetection(boolean pbInColumnWidthDetection) {
		mbInColumnWidthDetection = pbInColumnWidthDetection;
	}
}
