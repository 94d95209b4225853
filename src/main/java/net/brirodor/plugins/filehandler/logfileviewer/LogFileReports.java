/*
 * Builds the fixed set of reports the viewer can show, one instance per report class. Each is
 * indexed by its own name, so a page name parsed from a link can be looked up directly. Only the
 * selection report is given the entry table; the others take no arguments. LogFileViewer.showPage
 * falls back to the entry stored under "summary" when a name is unknown, so a report registered
 * under that name has to stay in this list.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.util.HashMap;

/**
 * Common log file reports.
 */
final class LogFileReports
{
    private LogFileReports()
    {
        // Prevent construction
    }


    public static HashMap<String,LogFileReport> createReports(LogFileEntryTable logEntryTable)
    {
        final HashMap<String,LogFileReport> result = new HashMap<String,LogFileReport>();

        addReport(result, new LogFileReportSelect(logEntryTable));
        addReport(result, new LogFileReportUnavailable());
        addReport(result, new LogFileReportRefreshing());
        addReport(result, new LogFileReportSummary());
        addReport(result, new LogFileReportAuthUsers());
        addReport(result, new LogFileReportHostNames());
        addReport(result, new LogFileReportHostDomains());
        addReport(result, new LogFileReportHostTLDs());
        addReport(result, new LogFileReportRefererHosts());
        addReport(result, new LogFileReportRefererPaths());
        addReport(result, new LogFileReportRefererProtocols());
        addReport(result, new LogFileReportRefererQueries());
        addReport(result, new LogFileReportRefererSessions());
        addReport(result, new LogFileReportRequestMethods());
        addReport(result, new LogFileReportRequestPaths());
        addReport(result, new LogFileReportRequestProtocols());
        addReport(result, new LogFileReportRequestQueries());
        addReport(result, new LogFileReportSearches());
        addReport(result, new LogFileReportSearchTerms());
        addReport(result, new LogFileReportStatusCodes());
        addReport(result, new LogFileReportUserAgents());
        addReport(result, new LogFileReportUserAgentClasses());
        addReport(result, new LogFileReportTrafficStats());

        return result;
    }


    private static void addReport(HashMap<String,LogFileReport> map, LogFileReport report)
    {
        // A later report with the same name replaces an earlier one, since HashMap.put overwrites
        // the entry.
        map.put(report.getName(), report);
    }
}
