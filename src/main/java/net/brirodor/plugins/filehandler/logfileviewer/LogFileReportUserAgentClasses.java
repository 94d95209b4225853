/*
 * Renders the hit table of user agent classes through renderHitsTable, tied to the user agent
 * class column, whose values the select report matches as prefixes of the full user agent.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Hit table of user agent classes, keyed to the user agent class column.
 */
public final class LogFileReportUserAgentClasses extends LogFileReport
{
	public static final String NAME = "user-agent-classes";
	
	public LogFileReportUserAgentClasses()
	{
		super(NAME);
	}
	
	protected final void doRenderReport(StringBuilder pBuffer, SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		renderHitsTable(pBuffer, pContext, pRequest,
				getData(pContext).getStatistics().getUserAgentClasses(),
				LogFileEntryTableColumn.COL_USER_AGENT_CLASS);
	}
}
