// Working replacement of the maker's library: a parsed report link.
package net.brirodor.text.html.report;

import java.util.HashMap;

/**
 * A report link "name?a=1&b" parsed into the report name and its parameters.
 */
public final class SimpleHtmlReportRequest
{
    private final String mName;
    private final HashMap<String,SimpleHtmlReportParameter> mParameters = new HashMap<String,SimpleHtmlReportParameter>();

    private SimpleHtmlReportRequest(final String pName)
    {
        mName = pName;
    }

    /**
     * @return the request, or null for a link without a name. Parameter values stay as written.
     */
    public static SimpleHtmlReportRequest parse(final String pLink)
    {
        if (pLink == null)
        {
            return null;
        }
        final int question = pLink.indexOf('?');
        final SimpleHtmlReportRequest request = new SimpleHtmlReportRequest((question < 0) ? pLink : pLink.substring(0, question));
        if (request.mName.length() == 0)
        {
            return null;
        }
        if (question >= 0)
        {
            for (final String parameter : pLink.substring(question + 1).split("&"))
            {
                final int equals = parameter.indexOf('=');
                if (parameter.length() > 0)
                {
                    request.mParameters.put
                    (
                        (equals < 0) ? parameter : parameter.substring(0, equals),
                        new SimpleHtmlReportParameter((equals < 0) ? null : parameter.substring(equals + 1))
                    );
                }
            }
        }
        return request;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * @return the parameter, or null if the request has none of that name.
     */
    public SimpleHtmlReportParameter getParameter(final String pName)
    {
        return mParameters.get(pName);
    }

    public boolean hasParameters()
    {
        return !mParameters.isEmpty();
    }
}
