package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer hosts, linking each host to the select view for column 18.
 */
public final class LogFileReportRefererHosts extends LogFileReport {
    public static final String NAME = "referer-hosts";

    public LogFileReportRefererHosts() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb,
                                        SimpleHtmlReportContext context,
                                        SimpleHtmlReportRequest request) throws Exception {

        LogData logData = getData(context);
        // Column 18 must match the referer host column, or the select links filter on a different
        // field.
        renderHitsTable(sb, context, request, logData.getStatistics().getRefererHosts(), 18);
    }
}
