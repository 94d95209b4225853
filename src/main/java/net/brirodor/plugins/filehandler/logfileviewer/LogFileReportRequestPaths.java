package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request paths, linking each path to the select view for column 10.
 */
public final class LogFileReportRequestPaths extends LogFileReport {
    public static final String NAME = "request-paths";

    public LogFileReportRequestPaths() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData lfv = getData(context);
        // Column 10 must match the request path column for the select links to filter on the right
        // values.
        renderHitsTable(sb, context, request, lfv.getStatistics().getRequestPaths(), 10);
    }
}
