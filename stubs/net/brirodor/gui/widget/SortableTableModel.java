// Working replacement of the maker's library: a table model that sorts by a column.
package net.brirodor.gui.widget;

/**
 * A table model that sorts its rows by one model column at a time.
 */
public interface SortableTableModel
{
    /**
     * Sorts by the column: ascending, or the other way round if it is already the sort column.
     */
    void sortColumn(int pColumn);

    boolean isColumnSorted(int pColumn);

    boolean isColumnSortedAscending(int pColumn);
}
