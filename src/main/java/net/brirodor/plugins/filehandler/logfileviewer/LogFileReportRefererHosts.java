/*
 * Renders the referer host report: it takes the referer host counts from the log statistics and
 * passes them to the shared string hits table, whose rows link to the select view filtered on the
 * referer host column.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Report of referer hosts, linking each host to the select view for the referer host column.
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
        renderHitsTable(sb, context, request, logData.getStatistics().getRefererHosts(), LogFileEntryTableColumn.COL_REFERER_HOST);
    }
}
