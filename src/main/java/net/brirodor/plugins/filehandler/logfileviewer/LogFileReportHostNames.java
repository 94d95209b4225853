package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of client host names, linking each name to the select view for the host name column.
 */
public final class LogFileReportHostNames extends LogFileReport {
    public static final String NAME = "host-names";

    public LogFileReportHostNames() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getHostNames(), LogFileEntryTableColumn.COL_HOST_NAME);
    }
}
