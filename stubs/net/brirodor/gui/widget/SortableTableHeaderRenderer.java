// Working replacement of the maker's library: a table header that marks the sort column.
package net.brirodor.gui.widget;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a header through a delegate and appends a mark to the column a SortableTableModel is
 * sorted by: an up triangle when ascending, a down triangle when descending.
 */
public class SortableTableHeaderRenderer implements TableCellRenderer
{
    private final TableCellRenderer mDelegate;
    /** Whether the sort mark is shown at all. */
    private final boolean mShowSortMark;

    public SortableTableHeaderRenderer(final TableCellRenderer pDelegate, final boolean pShowSortMark)
    {
        mDelegate = pDelegate;
        mShowSortMark = pShowSortMark;
    }

    public Component getTableCellRendererComponent(final JTable pTable, final Object pValue,
        final boolean pIsSelected, final boolean pHasFocus, final int pRow, final int pColumn)
    {
        final Component component =
            mDelegate.getTableCellRendererComponent(pTable, pValue, pIsSelected, pHasFocus, pRow, pColumn);
        if (mShowSortMark && (component instanceof JLabel) && (pTable != null)
            && (pTable.getModel() instanceof SortableTableModel))
        {
            final SortableTableModel model = (SortableTableModel) pTable.getModel();
            final int modelColumn = pTable.convertColumnIndexToModel(pColumn);
            if (model.isColumnSorted(modelColumn))
            {
                final JLabel label = (JLabel) component;
                label.setText(label.getText() + (model.isColumnSortedAscending(modelColumn) ? " \u25B2" : " \u25BC"));
            }
        }
        return component;
    }
}
