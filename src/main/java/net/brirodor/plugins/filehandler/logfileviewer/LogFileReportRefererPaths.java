package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer paths, linking each path to the select view for the referer path column.
 */
public final class LogFileReportRefererPaths extends LogFileReport {
    public static final String NAME = "referer-paths";

    public LogFileReportRefererPaths() {
        super(NAME);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getRefererPaths(), LogFileEntryTableColumn.COL_REFERER_PATH);
    }
}
