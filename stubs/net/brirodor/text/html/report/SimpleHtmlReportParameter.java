// Working replacement of the maker's library: one parameter of a report request.
package net.brirodor.text.html.report;

/**
 * One parameter of a report request, its value as written in the link.
 */
public final class SimpleHtmlReportParameter
{
    private final String mValue;

    SimpleHtmlReportParameter(final String pValue)
    {
        mValue = pValue;
    }

    public String getValue()
    {
        return mValue;
    }

    public boolean hasValue()
    {
        return (mValue != null) && (mValue.length() > 0);
    }
}
