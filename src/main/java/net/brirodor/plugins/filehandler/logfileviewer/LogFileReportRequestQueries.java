package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request queries, linking each query to the select view for column 12.
 */
public final class LogFileReportRequestQueries extends LogFileReport {
    public static final String NAME = "request-queries";

    public LogFileReportRequestQueries() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData lfv = getData(context);
        // Column 12 must match the request query column for the select links to filter on the
        // right values.
        renderHitsTable(sb, context, request, lfv.getStatistics().getRequestQueries(), 12);
    }
}
