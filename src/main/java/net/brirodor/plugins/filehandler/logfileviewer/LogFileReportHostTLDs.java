package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of client host top-level domains, linking each one to the select view for the host
 * top-level domain column.
 */
public final class LogFileReportHostTLDs extends LogFileReport {
    public static final String NAME = "host-tlds";

    public LogFileReportHostTLDs() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getHostTLDs(), LogFileEntryTableColumn.COL_HOST_TLD);
    }
}
