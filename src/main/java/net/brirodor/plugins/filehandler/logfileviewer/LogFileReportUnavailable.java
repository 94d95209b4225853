/*
 * Outputs its class template unchanged and reads no log data. It is hidden from the menu, and
 * because canBeCurrentPage returns false it never becomes the current page.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Replacement report for missing data displayed instead of the
 * reports requiring data.
 */
public final class LogFileReportUnavailable extends LogFileReport
{
	public static final String NAME = "unavailable";
	
	public LogFileReportUnavailable()
	{
		super(NAME);
	}
	
	public boolean isDisplayMenu()
	{
		return false;
	}
	
	@Override
	public boolean canBeCurrentPage()
	{
		return false;
	}
	
	protected final void doRenderReport(StringBuilder pBuffer, SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		pBuffer.append(getClassTemplate());
	}
}
