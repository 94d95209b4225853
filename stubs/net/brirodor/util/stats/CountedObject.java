// Working replacement of the maker's library: a value with its count.
package net.brirodor.util.stats;

/**
 * A value and how often it was counted.
 */
public final class CountedObject<T>
{
    private final T mInstance;
    private int mCount;

    CountedObject(final T pInstance)
    {
        mInstance = pInstance;
    }

    public T getInstance()
    {
        return mInstance;
    }

    public int getCount()
    {
        return mCount;
    }

    void increment()
    {
        ++mCount;
    }
}
