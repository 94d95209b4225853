package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of client host domains, linking each domain to the select view for the host domain column.
 */
public final class LogFileReportHostDomains extends LogFileReport {
    public static final String NAME = "host-domains";

    public LogFileReportHostDomains() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getHostDomains(), LogFileEntryTableColumn.COL_HOST_DOMAIN);
    }
}
