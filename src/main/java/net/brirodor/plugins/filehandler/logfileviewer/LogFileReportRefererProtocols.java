package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer protocols, linking each protocol to the select view for the referer protocol
 * column.
 */
public final class LogFileReportRefererProtocols extends LogFileReport {
    public static final String NAME = "referer-protocols";

    public LogFileReportRefererProtocols() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRefererProtocols(), LogFileEntryTableColumn.COL_REFERER_PROTOCOL);
    }
}
