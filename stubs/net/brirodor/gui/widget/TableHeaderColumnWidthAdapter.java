// Working replacement of the maker's library: fitting a column by a double click on its header.
package net.brirodor.gui.widget;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Listens to a table header: a double click fits the clicked column to its widest cell or header.
 */
public class TableHeaderColumnWidthAdapter extends MouseAdapter
{
    public TableHeaderColumnWidthAdapter()
    {
        // Nothing to set up
    }

    @Override
    public void mouseClicked(final MouseEvent pEvent)
    {
        if (pEvent.getClickCount() == 2)
        {
            final JTableHeader header = (JTableHeader) pEvent.getSource();
            final JTable table = header.getTable();
            final int viewColumn = header.columnAtPoint(pEvent.getPoint());
            if (viewColumn >= 0)
            {
                final TableColumn column = table.getColumnModel().getColumn(viewColumn);
                final TableCellRenderer headerRenderer =
                    (column.getHeaderRenderer() != null) ? column.getHeaderRenderer() : header.getDefaultRenderer();
                int width = headerRenderer.getTableCellRendererComponent
                (
                    table, column.getHeaderValue(), false, false, -1, viewColumn
                ).getPreferredSize().width;
                for (int row = 0; row < table.getRowCount(); ++row)
                {
                    final int cellWidth = table.prepareRenderer(table.getCellRenderer(row, viewColumn), row, viewColumn)
                        .getPreferredSize().width + table.getIntercellSpacing().width;
                    width = Math.max(width, cellWidth);
                }
                column.setPreferredWidth(width);
                column.setWidth(width);
            }
        }
    }
}
