/*
 * Fills the summary template with one formatted variable per figure taken from the loaded LogData.
 * The figures cover file and entry counts, load and calculation times, string pool usage, the size
 * of each statistics table, and overall hit, visit and traffic totals. Every variable is set first
 * and the template is expanded once at the end, so a name set here shows up only where the class
 * template has a matching placeholder.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.AccessStats;
import net.brirodor.net.wsal.AccessVisits;
import net.brirodor.net.wsal.LogData;
import net.brirodor.net.wsal.LogFileDataPool;
import net.brirodor.net.wsal.LogStatistics;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Summary Report.
 */
public final class LogFileReportSummary extends LogFileReport
{
	public static final String NAME = "summary";
	
	public LogFileReportSummary()
	{
		super(NAME);
	}
	
	/**
	 * Keeps this report out of the report menu.
	 */
	public boolean isDisplayMenu()
	{
		return false;
	}
	
	protected final void doRenderReport(StringBuilder pBuffer, SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		final LogData data = getData(pContext);
		
		// Counts, byte sizes and durations go through separate formatters, so each figure is shown
		// in its own unit form.
		setVariable("LogFileCount", formatCount(data.getLogFileCount()));
		setVariable("LogFileBytes", formatBytes(data.getTotalLogFileBytes()));
		setVariable("LoadedEntryCount", formatCount(data.getLoadedEntryCount()));
		setVariable("DisplayEntryCount", formatCount(data.getDisplayEntryCount()));
		setVariable("IgnoredEntryCount", formatCount(data.getTotalNumberOfIgnoredEntries()));
		setVariable("TotalMemoryBytes", formatBytes(data.estimateTotalMemoryConsumption()));
		setVariable("LoadDuration", formatMillis(data.getLoadDuration()));
		setVariable("CalcDuration", formatMillis(data.getCalculationTime()));
		
		final LogFileDataPool dataPool = data.getDataPool();
		setVariable("StringCount", formatCount(dataPool.getTotalStringCount()));
		setVariable("StringLength", formatCount(dataPool.getTotalStringLength()));
		setVariable("StringMemoryBytes", formatBytes(dataPool.estimateTotalMemoryConsumption()));
		
		final LogStatistics statistics = data.getStatistics();
		// Each statistics table contributes only its size, not its individual entries.
		setVariable("HostNameCount", formatCount(statistics.getHostNames().getSize()));
		setVariable("HostDomainCount", formatCount(statistics.getHostDomains().getSize()));
		setVariable("HostTLDCount", formatCount(statistics.getHostTLDs().getSize()));
		setVariable("AuthUserCount", formatCount(statistics.getAuthUsers().getSize()));
		setVariable("RequestMethodCount", formatCount(statistics.getRequestMethods().getSize()));
		setVariable("RequestPathCount", formatCount(statistics.getRequestPaths().getSize()));
		setVariable("RequestQueryCount", formatCount(statistics.getRequestQueries().getSize()));
		setVariable("RequestProtocolCount", formatCount(statistics.getRequestProtocols().getSize()));
		setVariable("StatusCodeCount", formatCount(statistics.getStatusCodes().getSize()));
		setVariable("RefererProtocolCount", formatCount(statistics.getRefererProtocols().getSize()));
		setVariable("RefererHostCount", formatCount(statistics.getRefererHosts().getSize()));
		setVariable("RefererPathCount", formatCount(statistics.getRefererPaths().getSize()));
		setVariable("RefererSessionCount", formatCount(statistics.getRefererSessions().getSize()));
		setVariable("RefererQueryCount", formatCount(statistics.getRefererQueries().getSize()));
		setVariable("SearchCount", formatCount(statistics.getSearches().getSize()));
		setVariable("SearchTermCount", formatCount(statistics.getSearchTerms().getSize()));
		setVariable("UserAgentCount", formatCount(statistics.getUserAgents().getSize()));
		setVariable("UserAgentClassCount", formatCount(statistics.getUserAgentClasses().getSize()));
		setVariable("ValidRefererCount", formatCount(statistics.getValidRefererCount()));
		setVariable("IgnoredRefererCount", formatCount(statistics.getIgnoredRefererCount()));
		
		final AccessStats dailyStats = statistics.getDailyStats();
		
		// The overall hit, visit and traffic totals are read from the daily statistics.
		setVariable("TotalHitCount", formatCount(dailyStats.getTotalHitCount()));
		setVariable("TotalVisitCount", formatCount(dailyStats.getTotalVisitCount()));
		setVariable("TotalTrafficByteCount", formatBytes(dailyStats.getTotalTrafficByteCount()));
		
		final AccessVisits visits = dailyStats.getVisits();
		
		setVariable("AccessVisitCount", formatCount(visits.getSize()));
		setVariable("AccessVisitHits", formatNumber(visits.getAverageHits()));
		
		// The template is expanded only after every setVariable above, so all values are in place
		// when replaceVariables runs.
		pBuffer.append(replaceVariables(getClassTemplate()));
	}
}
