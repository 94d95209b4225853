package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of request protocols, linking each protocol to the select view for the request protocol
 * column.
 */
public final class LogFileReportRequestProtocols extends LogFileReport {
    public static final String NAME = "request-protocols";

    public LogFileReportRequestProtocols() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRequestProtocols(), LogFileEntryTableColumn.COL_REQUEST_PROTOCOL);
    }
}
