package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request paths, linking each path to the select view for the request path column.
 */
public final class LogFileReportRequestPaths extends LogFileReport {
    public static final String NAME = "request-paths";

    public LogFileReportRequestPaths() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRequestPaths(), LogFileEntryTableColumn.COL_REQUEST_PATH);
    }
}
