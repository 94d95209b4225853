package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request queries, linking each query to the select view for the request query column.
 */
public final class LogFileReportRequestQueries extends LogFileReport {
    public static final String NAME = "request-queries";

    public LogFileReportRequestQueries() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRequestQueries(), LogFileEntryTableColumn.COL_REQUEST_QUERY);
    }
}
