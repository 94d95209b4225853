package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request methods, linking each method to the select view for the request method column.
 */
public final class LogFileReportRequestMethods extends LogFileReport {
    public static final String NAME = "request-methods";

    public LogFileReportRequestMethods() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRequestMethods(), LogFileEntryTableColumn.COL_REQUEST_METHOD);
    }
}
