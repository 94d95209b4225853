// Working replacement of the maker's library: going to the previous selected row of a table.
package net.brirodor.gui.action.table;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;

import net.brirodor.gui.DesktopAction;

/**
 * Moves the lead of a table's row selection to the previous selected row, keeping the selection,
 * and scrolls it into view.
 */
public class SelectionScrollActionPrev extends DesktopAction
{
    private static final long serialVersionUID = 1L;

    private final JTable mTable;

    public SelectionScrollActionPrev(final JTable pTable)
    {
        super(false);
        mTable = pTable;
    }

    @Override
    protected void performAction(final ActionEvent pEvent)
    {
        final DefaultListSelectionModel selection = (DefaultListSelectionModel) mTable.getSelectionModel();
        for (int row = selection.getLeadSelectionIndex() - 1; row >= 0; --row)
        {
            if (selection.isSelectedIndex(row))
            {
                selection.moveLeadSelectionIndex(row);
                mTable.scrollRectToVisible(mTable.getCellRect(row, 0, true));
                return;
            }
        }
    }
}
