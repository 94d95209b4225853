package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of client host domains, linking each domain to the select view for column 3.
 */
public final class LogFileReportHostDomains extends LogFileReport {
    public static final String NAME = "host-domains";

    public LogFileReportHostDomains() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        // Column 3 must match the host domain column for the select links to filter on the right
        // values.
        renderHitsTable(sb, context, request, logData.getStatistics().getHostDomains(), 3);
    }
}
