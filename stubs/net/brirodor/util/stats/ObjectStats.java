// Working replacement of the maker's library: counts of distinct values.
package net.brirodor.util.stats;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Counts how often each distinct value is added.
 */
public abstract class ObjectStats<T extends Comparable<T>>
{
    private final HashMap<T,CountedObject<T>> mCounts = new HashMap<T,CountedObject<T>>();
    private int mTotalCount;

    public void add(final T pValue)
    {
        CountedObject<T> counted = mCounts.get(pValue);
        if (counted == null)
        {
            counted = new CountedObject<T>(pValue);
            mCounts.put(pValue, counted);
        }
        counted.increment();
        ++mTotalCount;
    }

    /**
     * @return a new array of the distinct values, the most counted first, equal counts by value.
     */
    @SuppressWarnings("unchecked")
    public CountedObject<T>[] getStatsSortedByCount()
    {
        final CountedObject<T>[] result = mCounts.values().toArray(new CountedObject[mCounts.size()]);
        Arrays.sort
        (
            result,
            new Comparator<CountedObject<T>>()
            {
                public int compare(final CountedObject<T> pLeft, final CountedObject<T> pRight)
                {
                    final int byCount = pRight.getCount() - pLeft.getCount();
                    return (byCount != 0) ? byCount : pLeft.getInstance().compareTo(pRight.getInstance());
                }
            }
        );
        return result;
    }

    /**
     * @return how many values were added.
     */
    public int getTotalCount()
    {
        return mTotalCount;
    }

    /**
     * @return how many distinct values were added.
     */
    public int getSize()
    {
        return mCounts.size();
    }
}
