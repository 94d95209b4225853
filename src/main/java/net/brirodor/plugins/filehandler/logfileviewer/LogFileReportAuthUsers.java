package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of authenticated user names, linking each name to the select view for column 6.
 */
public final class LogFileReportAuthUsers extends LogFileReport {
    public static final String NAME = "auth-users";

    public LogFileReportAuthUsers() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        // Column 6 must match the auth user column for the select links to filter on the right
        // values.
        renderHitsTable(sb, context, request, logData.getStatistics().getAuthUsers(), 6);
    }
}
