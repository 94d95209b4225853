package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of authenticated user names, linking each name to the select view for the auth user
 * column.
 */
public final class LogFileReportAuthUsers extends LogFileReport {
    public static final String NAME = "auth-users";

    public LogFileReportAuthUsers() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getAuthUsers(), LogFileEntryTableColumn.COL_AUTH_USER);
    }
}
