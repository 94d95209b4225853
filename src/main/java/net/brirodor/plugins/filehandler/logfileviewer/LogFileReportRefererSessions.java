package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer sessions, linking each session to the select view for the referer session
 * column.
 */
public final class LogFileReportRefererSessions extends LogFileReport {
    public static final String NAME = "referer-sessions";

    public LogFileReportRefererSessions() {
        super(NAME);
    }

    protected final  void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRefererSessions(), LogFileEntryTableColumn.COL_REFERER_SESSION);
    }
}
