/*
 * Renders search term counts through the shared string hits table, using a column index from
 * LogFileReportSelect instead of LogFileEntryTableColumn, so it replaces the link check and lets
 * LogFileReportSelect decide whether rows link to the select view.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

public final class LogFileReportSearchTerms extends LogFileReport {
    public static final String NAME = "search-terms";

    public LogFileReportSearchTerms() {
        super(NAME);
    }

    @Override
    protected boolean isValidColumnForLink(int columnIndex) {
        return LogFileReportSelect.isAcceptableColumn(columnIndex);
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        LogData logData = getData(context);
        renderHitsTable(sb, context, request, logData.getStatistics().getSearchTerms(), LogFileReportSelect.COL_SEARCH_TERM);
    }
}
