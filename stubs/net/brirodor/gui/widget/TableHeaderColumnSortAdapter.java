// Working replacement of the maker's library: sorting by a click on a table header.
package net.brirodor.gui.widget;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Listens to a table header: a single click sorts a SortableTableModel by the clicked column.
 */
public class TableHeaderColumnSortAdapter extends MouseAdapter
{
    @Override
    public void mouseClicked(final MouseEvent pEvent)
    {
        if (pEvent.getClickCount() == 1)
        {
            final JTableHeader header = (JTableHeader) pEvent.getSource();
            final JTable table = header.getTable();
            final int viewColumn = header.columnAtPoint(pEvent.getPoint());
            if ((viewColumn >= 0) && (table.getModel() instanceof SortableTableModel))
            {
                ((SortableTableModel) table.getModel()).sortColumn(table.convertColumnIndexToModel(viewColumn));
                header.repaint();
            }
        }
    }
}
