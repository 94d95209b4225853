// Working replacement of the maker's library: base of the HTML reports.
package net.brirodor.text.html.report;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import net.brirodor.util.ExceptionTool;
import net.brirodor.util.FileSizeFormat;
import net.brirodor.util.lang.Message;
import net.brirodor.util.xml.XmlTool;

/**
 * A named report that renders one HTML page from templates in the message bundles: the base
 * class's bundle holds the shared templates and messages, the report class's bundle its own.
 * Variables in templates are written ${Name}.
 */
public abstract class SimpleHtmlReport
{
    private final Class<?> mBaseClass;
    private final String mName;
    private final HashMap<String,String> mVariables = new HashMap<String,String>();

    protected SimpleHtmlReport(final Class<?> pBaseClass, final String pName)
    {
        mBaseClass = pBaseClass;
        mName = pName;
    }

    public final String getName()
    {
        return mName;
    }

    /**
     * @return true if the report performs an action instead of rendering a page.
     */
    public boolean isActionReport()
    {
        return false;
    }

    /**
     * @return true if the page starts with the menu template.
     */
    public boolean isDisplayMenu()
    {
        return true;
    }

    public boolean canBeCurrentPage()
    {
        return !isActionReport();
    }

    /**
     * Renders the whole page, or performs the action of an action report and returns null. An
     * exception becomes a page showing its stack trace.
     */
    public final String renderReport(final SimpleHtmlReportContext pContext, final SimpleHtmlReportRequest pRequest)
    {
        try
        {
            if (isActionReport())
            {
                performAction(pContext, pRequest);
                return null;
            }
            final StringBuilder page = new StringBuilder("<html><body>");
            if (isDisplayMenu())
            {
                page.append(getBaseTemplate("Menu"));
            }
            doRenderReport(page, pContext, pRequest);
            return page.append("</body></html>").toString();
        }
        catch (final Exception ex)
        {
            return "<html><body><pre>" + XmlTool.encode(ExceptionTool.getStackTraceOf(ex, true)) + "</pre></body></html>";
        }
    }

    protected void performAction(final SimpleHtmlReportContext pContext, final SimpleHtmlReportRequest pRequest) throws Exception
    {
        // Reports that are no actions do nothing here.
    }

    protected void doRenderReport(final StringBuilder pBuffer, final SimpleHtmlReportContext pContext, final SimpleHtmlReportRequest pRequest) throws Exception
    {
        // Reports without a page render nothing.
    }

    protected final String getBaseTemplate(final String pKey)
    {
        return getBaseMessage("template." + pKey);
    }

    protected final String getBaseMessage(final String pKey)
    {
        return new Message(mBaseClass, pKey).format();
    }

    protected final String getClassTemplate()
    {
        return new Message(getClass(), "template").format();
    }

    protected final String getClassTemplate(final String pKey)
    {
        return new Message(getClass(), "template." + pKey).format();
    }

    protected final void setVariable(final String pName, final String pValue)
    {
        mVariables.put(pName, pValue);
    }

    /**
     * @return the template with each ${Name} of a set variable replaced by its value.
     */
    protected final String replaceVariables(final String pTemplate)
    {
        final StringBuilder result = new StringBuilder();
        int done = 0;
        for (int start = pTemplate.indexOf("${"); start >= 0; start = pTemplate.indexOf("${", done))
        {
            final int end = pTemplate.indexOf('}', start);
            if (end < 0)
            {
                break;
            }
            final String name = pTemplate.substring(start + 2, end);
            result.append(pTemplate, done, start);
            result.append(mVariables.containsKey(name) ? mVariables.get(name) : pTemplate.substring(start, end + 1));
            done = end + 1;
        }
        return result.append(pTemplate.substring(done)).toString();
    }

    protected final String formatCount(final long pCount)
    {
        return FileSizeFormat.formatPlain(pCount, '\'');
    }

    protected final String formatPercentage(final long pPart, final long pTotal)
    {
        return formatNumber(100.0 * pPart / pTotal) + "%";
    }

    protected final String formatBytes(final long pBytes)
    {
        return formatCount(pBytes) + " bytes";
    }

    protected final String formatMillis(final long pMillis)
    {
        return formatCount(pMillis) + " ms";
    }

    protected final String formatNumber(final double pNumber)
    {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(pNumber);
    }
}
