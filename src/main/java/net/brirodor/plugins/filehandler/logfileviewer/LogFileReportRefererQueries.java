package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer queries, linking each query to the select view for the referer query column.
 */
public final class LogFileReportRefererQueries extends LogFileReport {
    public static final String NAME = "referer-queries";

    public LogFileReportRefererQueries() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRefererQueries(), LogFileEntryTableColumn.COL_REFERER_QUERY);
    }
}
