// Working replacement of the maker's library: what a report is rendered from.
package net.brirodor.text.html.report;

/**
 * What a report is rendered from; subclasses define equality.
 */
public abstract class SimpleHtmlReportContext
{
    /**
     * @param pInstance an instance of the same class as this one.
     */
    protected abstract boolean isEqual(Object pInstance);

    protected abstract int computeHashCode();

    @Override
    public final boolean equals(final Object pOther)
    {
        return (pOther == this) || ((pOther != null) && (pOther.getClass() == getClass()) && isEqual(pOther));
    }

    @Override
    public final int hashCode()
    {
        return computeHashCode();
    }
}
