// Working replacement of the maker's library: visits of a site.
package net.brirodor.net.wsal;

/**
 * The visits in the log: runs of hits from one host with no gap over 30 minutes. The average of
 * hits per visit is 0 without visits.
 */
public final class AccessVisits
{
    private int mSize;
    private int mHitCount;

    AccessVisits()
    {
        // Counted by the statistics
    }

    void addHit(final boolean pNewVisit)
    {
        if (pNewVisit)
        {
            ++mSize;
        }
        ++mHitCount;
    }

    public int getSize()
    {
        return mSize;
    }

    public double getAverageHits()
    {
        return (mSize == 0) ? 0.0 : ((double) mHitCount / mSize);
    }
}
