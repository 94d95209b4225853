package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request methods, linking each method to the select view for column 9.
 */
public final class LogFileReportRequestMethods extends LogFileReport {
    public static final String NAME = "request-methods";

    public LogFileReportRequestMethods() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        // Column 9 must match the request method column for the select links to filter on the
        // right values.
        renderHitsTable(sb, context, request, logData.getStatistics().getRequestMethods(), 9);
    }
}
