/*
 * Renders the hit table of HTTP status codes through the base report's renderHitsTable, ties its
 * entries to the status code column, and labels each code with its HTTP description.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.http.HttpStatusImpl;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

/**
 * Hit table of HTTP status codes, keyed to the status code column.
 */
public final class LogFileReportStatusCodes extends LogFileReport
{
	public static final String NAME = "status-codes";
	
	public LogFileReportStatusCodes()
	{
		super(NAME);
	}
	
	protected final void doRenderReport(StringBuilder pBuffer, SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		renderHitsTable(pBuffer, pContext, pRequest,
				getData(pContext).getStatistics().getStatusCodes(),
				LogFileEntryTableColumn.COL_STATUS_CODE);
	}
	
	/**
	 * Maps a numeric code such as 404 to the description HttpStatusImpl gives for it.
	 */
	@Override
	protected String getMeaningOfIntegerStatValue(Integer pCode)
	{
		return new HttpStatusImpl(pCode).getDescription();
	}
}
