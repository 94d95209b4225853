/*
 * Base for reports that show log statistics as a paged table of value, hit count and share of all
 * hits. A subclass fetches its LogData through getData and hands one IntegerStats or StringStats
 * plus a column index to renderHitsTable. That method reads the page size from the settings and
 * the page number from the "page" request parameter. It writes the navigation line and table
 * header through renderPageNavigation, then one templated row per item on the page. Header and
 * rows share the template variables, so each value must be set before replaceVariables reads it.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.net.URLEncoder;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReport;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportParameter;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;
import net.brirodor.util.stats.CountedObject;
import net.brirodor.util.stats.IntegerStats;
import net.brirodor.util.stats.StringStats;

public abstract class LogFileReport extends SimpleHtmlReport {

    protected LogFileReport(String name) {
        super(LogFileReport.class, name);
    }

    protected final LogData getData(SimpleHtmlReportContext simpleHtmlReportContext) {
        // The context must be a LogFileReportContext, or this cast throws ClassCastException.
        return ((LogFileReportContext) simpleHtmlReportContext).getData();
    }

    /**
     * Integer variant: rows use the HitsEntryMeaning template with an extra HitsMeaning value from
     * getMeaningOfIntegerStatValue, and the header uses HitsHeaderMeaning.
     */
    protected final void renderHitsTable(StringBuilder sb,
                                         SimpleHtmlReportContext simpleHtmlReportContext,
                                         SimpleHtmlReportRequest simpleHtmlReportRequest,
                                         IntegerStats integerStats,
                                         int columnIndex
    )  throws Exception {

        LogData logData = getData(simpleHtmlReportContext);

        int reportPageItemCount = logData.getSettings().getReportPageItemCount();

        SimpleHtmlReportParameter pageParameter = simpleHtmlReportRequest.getParameter("page");
        // Without a page parameter the first page, 0, is shown; a value that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException.
        int reportPage = (pageParameter == null) ? 0 : Integer.parseInt(pageParameter.getValue());
        // Page bounds with an exclusive end: at 20 items per page, page 2 covers indexes 40 to 59
        // and lastItemIndex is 60.
        int firstItemIndex = reportPage * reportPageItemCount;
        int lastItemIndex = firstItemIndex + reportPageItemCount;

        boolean validColumnForLink = isValidColumnForLink(columnIndex);

        String hitsEntryMeaningTemplate = getBaseTemplate("HitsEntryMeaning");

        CountedObject<Integer>[] reportResults = integerStats.getStatsSortedByCount();
        int itemCount = reportResults.length;
        int overallHits = integerStats.getTotalCount();

        // Navigation and the table header are written before any row, and the "</table>" after the
        // loop ends the table.
        renderPageNavigation(sb, itemCount, lastItemIndex, reportPage, reportPageItemCount, "HitsHeaderMeaning");

        // Stops at the end of the page or of the data, whichever comes first: 45 items at 20 per
        // page on page 2 give rows 40 to 44.
        for (int item = firstItemIndex;
             item < itemCount
                     && item != lastItemIndex;
             item++) {

            // add one line to the report
            CountedObject<Integer> entry = reportResults[item];
            Integer key = entry.getInstance();

            // Position is 1-based and counts across pages, so index 40 shows as 41.
            setVariable("HitsPos", formatCount(item + 1));
            if (validColumnForLink) {
                // Integer keys go into the link and the text unencoded, as their decimal form
                // holds only digits and a sign.
                setVariable("HitsName", "<a href='select?col=" + columnIndex + "&val=" + key + "'>" + key + "</a>");
            } else {
                setVariable("HitsName", key.toString());
            }
            setVariable("HitsMeaning", getMeaningOfIntegerStatValue(key));
            setVariable("HitsValue", formatCount(entry.getCount()));
            // Share of this count in the total of all counts in the stats.
            setVariable("HitsPercentage", formatPercentage(entry.getCount(), overallHits));

            // Substitution reads the values just set for this row; the heading that the navigation
            // put in HitsName is overwritten by then.
            sb.append(replaceVariables(hitsEntryMeaningTemplate));
        }
        sb.append("</table>");

    }

    /**
     * Default shows the key's decimal form; subclasses can override it to describe what a value
     * means.
     */
    protected String getMeaningOfIntegerStatValue(Integer key) {
        return key + "";
    }

    /**
     * String variant: same paging as the Integer one, with the HitsEntry and HitsHeader templates
     * and no meaning column.
     */
    protected final void renderHitsTable(StringBuilder sb,
                                         SimpleHtmlReportContext simpleHtmlReportContext,
                                         SimpleHtmlReportRequest simpleHtmlReportRequest,
                                         StringStats stringStats,
                                         int columnIndex
    )  throws Exception {

        LogData logData = getData(simpleHtmlReportContext);

        int reportPageItemCount = logData.getSettings().getReportPageItemCount();

        SimpleHtmlReportParameter pageParameter = simpleHtmlReportRequest.getParameter("page");
        int reportPage = (pageParameter == null) ? 0 : Integer.parseInt(pageParameter.getValue());
        int firstItemIndex = reportPage * reportPageItemCount;
        int lastItemIndex = firstItemIndex + reportPageItemCount;

        boolean validColumnForLink = isValidColumnForLink(columnIndex);

        String hitsEntryTemplate = getBaseTemplate("HitsEntry");

        CountedObject<String>[] reportResults = stringStats.getStatsSortedByCount();
        int itemCount = reportResults.length;
        int overallHits = stringStats.getTotalCount();

        renderPageNavigation(sb, itemCount, lastItemIndex, reportPage, reportPageItemCount, "HitsHeader");

        for (int item = firstItemIndex;
             item < itemCount
                     && item != lastItemIndex;
             item++) {

            // add one line to the report
            CountedObject<String> entry = reportResults[item];

            setVariable("HitsPos", formatCount(item + 1));
            if (validColumnForLink) {
                // The value is URL-encoded as UTF-8 for the query and HTML-escaped for the visible
                // text, so "a&b" becomes val=a%26b and shows as a&amp;b.
                setVariable("HitsName", "<a href='select?col=" + columnIndex + "&val=" + URLEncoder.encode(entry.getInstance(), "UTF-8") + "'>" + escapeHtml(entry.getInstance()) + "</a>");
            } else {
                setVariable("HitsName", escapeHtml(entry.getInstance()));
            }
            setVariable("HitsValue", formatCount(entry.getCount()));
            setVariable("HitsPercentage", formatPercentage(entry.getCount(), overallHits));

            sb.append(replaceVariables(hitsEntryTemplate));
        }
        sb.append("</table>");

    }

    // log values come from outside and must not be rendered as markup
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // Ampersands are replaced first; otherwise the entities added by later steps would be
        // escaped again, turning < into &amp;lt;.
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    protected boolean isValidColumnForLink(int columnIndex) {
        return LogFileEntryTableColumn.isValidColumn(columnIndex);
    }

    /**
     * Writes first, prev, next and last, each linked only where it leads to another page, then
     * current and total page, then the header template with HitsName set to the heading.
     */
    private void renderPageNavigation(StringBuilder sb, int itemCount, int lastItemIndex, int reportPage, int reportPageItemCount, String tableHeaderStyle) throws Exception {
        if (reportPage > 0) {
            // "first"
            sb.append("<a href='");
            sb.append(getName());
            sb.append("?page=");
            sb.append(0);
            sb.append("'>");
            sb.append(getBaseMessage("hits.first"));
            sb.append("</a>");

            sb.append("&nbsp;-&nbsp;");

            // "prev"
            sb.append("<a href='");
            sb.append(getName());
            sb.append("?page=");
            sb.append(reportPage - 1);
            sb.append("'>");
            sb.append(getBaseMessage("hits.prev"));
            sb.append("</a>");
        } else {
            // no "first" and "prev"
            sb.append(getBaseMessage("hits.first"));
            sb.append("&nbsp;-&nbsp;");
            sb.append(getBaseMessage("hits.prev"));
        }

        sb.append("&nbsp;-&nbsp;");

        // ceiling of int division: one extra page for a partly filled last page
        int lastPageItemCount = itemCount % reportPageItemCount;
        // 45 items at 20 per page leave 5 over, so 2 + 1 = 3 pages and lastPageIndex 2; no items
        // give 0 pages, and a page size of 0 throws ArithmeticException.
        int pagesNeeded = (itemCount / reportPageItemCount) + ((lastPageItemCount > 0) ? 1 : 0);
        int lastPageIndex = pagesNeeded - 1;

        // True while items remain after this page: with 45 items, page 1 ends at 40 and links on,
        // page 2 ends at 60 and does not.
        if (lastItemIndex < itemCount) {
            // "next"
            sb.append("<a href='");
            sb.append(getName());
            sb.append("?page=");
            sb.append(reportPage + 1);
            sb.append("'>");
            sb.append(getBaseMessage("hits.next"));
            sb.append("</a>");

            sb.append("&nbsp;-&nbsp;");

            // "last"
            sb.append("<a href='");
            sb.append(getName());
            sb.append("?page=");
            sb.append(lastPageIndex);
            sb.append("'>");
            sb.append(getBaseMessage("hits.last"));
            sb.append("</a>");
        } else {
            // no "next" and "last"
            sb.append(getBaseMessage("hits.next"));
            sb.append("&nbsp;-&nbsp;");
            sb.append(getBaseMessage("hits.last"));
        }

        sb.append("&nbsp;-&nbsp;");
        sb.append(formatCount(reportPage + 1));
        sb.append("/");
        sb.append(formatCount(pagesNeeded));

        // Rows replace HitsName later, so the header must be substituted here, before the row
        // loop.
        setVariable("HitsName", getBaseMessage("hits.name"));

        sb.append(replaceVariables(getBaseTemplate(tableHeaderStyle)));
    }

}
