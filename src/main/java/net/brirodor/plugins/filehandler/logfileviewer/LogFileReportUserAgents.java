package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Hit table of user agents, keyed to table column 23.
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
				23);
	}
}
