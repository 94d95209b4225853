/*
 * Renders the hit table of user agents through renderHitsTable, tied to the user agent column,
 * whose values the select report compares by exact string equality.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Hit table of user agents, keyed to the user agent column.
 */
public final class LogFileReportUserAgents extends LogFileReport
{
	public static final String NAME = "user-agents";
	
	public LogFileReportUserAgents()
	{
		super(NAME);
	}
	
	protected final void doRenderReport(StringBuilder pBuffer, SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		renderHitsTable(pBuffer, pContext, pRequest,
				getData(pContext).getStatistics().getUserAgents(),
				LogFileEntryTableColumn.COL_USER_AGENT);
	}
}
