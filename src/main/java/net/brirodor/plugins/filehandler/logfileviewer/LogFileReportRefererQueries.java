package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer queries, linking each query to the select view for column 21.
 */
public final class LogFileReportRefererQueries extends LogFileReport {
    public static final String NAME = "referer-queries";

    public LogFileReportRefererQueries() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData lfv = getData(context);
        // Column 21 must match the referer query column for the select links to filter on the
        // right values.
        renderHitsTable(sb, context, request, lfv.getStatistics().getRefererQueries(), 21);
    }
}
