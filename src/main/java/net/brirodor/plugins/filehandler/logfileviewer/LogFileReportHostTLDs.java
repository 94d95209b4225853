package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of client host top-level domains, linking each one to the select view for column 4.
 */
public final class LogFileReportHostTLDs extends LogFileReport {
    public static final String NAME = "host-tlds";

    public LogFileReportHostTLDs() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData lfv = getData(context);
        // Column 4 must match the top-level domain column for the select links to filter on the
        // right values.
        renderHitsTable(sb, context, request, lfv.getStatistics().getHostTLDs(), 4);
    }
}
