/*
 * Turns a request carrying a column index and a URL-encoded value into a row selection in the
 * shared log entry table. performAction checks the 'col' and 'val' parameters and refuses to act
 * when the table model holds other data than the report context. It then scans every row once,
 * comparing the cell value by equality, by user-agent prefix, or by looking inside the referer
 * query for the two negative pseudo columns. Matching rows are added as contiguous selection
 * intervals, and the view scrolls to the first match.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.awt.Rectangle;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.swing.ListSelectionModel;

import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportParameter;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.Logger;
import net.brirodor.util.StringTool;

/**
 * Reports for selecting the hits corresponding to a specific entry
 * of one of the other reports.
 */
public final class LogFileReportSelect extends LogFileReport
{
	public static final String NAME = "select";
	
	/**
	 * Negative pseudo columns, outside the real column range: COL_SEARCH matches the whole q=
	 * value of the referer query, COL_SEARCH_TERM matches text inside it.
	 */
	public static final int COL_SEARCH = -1;
	public static final int COL_SEARCH_TERM = -2;
	
	private static final Logger logger = Logger.getLogger(LogFileReportSelect.class);
	
	private final LogFileEntryTable table;
	
	public LogFileReportSelect(LogFileEntryTable pLogEntryTable)
	{
		super(NAME);
		table = ArgumentTool.nonNullArgument(pLogEntryTable, "pLogEntryTable");
	}
	
	// action handler
	
	public boolean isActionReport()
	{
		return true;
	}
	
	static boolean isAcceptableColumn(int pColumn)
	{
		switch (pColumn)
		{
		case COL_SEARCH:
		case COL_SEARCH_TERM:
			return true;
		default:
			return LogFileEntryTableColumn.isValidColumn(pColumn);
		}
	}
	
	/**
	 * Works like isAcceptableColumn, but leaves real columns to checkValidColumn, and any
	 * exception it raises is caught and logged by performAction.
	 */
	static int normalizeColumn(int pColumn)
	{
		switch (pColumn)
		{
		case COL_SEARCH:
		case COL_SEARCH_TERM:
			return pColumn;
		default:
			return LogFileEntryTableColumn.checkValidColumn(pColumn);
		}
	}
	
	protected final void performAction(SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		// Each missing or malformed parameter is logged and ends the action before the selection
		// is touched.
		if (!pRequest.hasParameters())
		{
			logger.warn("no parameters available");
			return;
		}
		
		final SimpleHtmlReportParameter colParam = pRequest.getParameter("col");
		if (colParam == null)
		{
			logger.warn("missing parameters 'col'");
			return;
		}
		
		if (!colParam.hasValue())
		{
			logger.warn("missing parameter value for 'col'");
			return;
		}
		
		final int col;
		
		try
		{
			col = normalizeColumn(Integer.parseInt(colParam.getValue()));
		}
		catch (Exception e)
		{
			logger.warn("invalid 'col' parameter: '" + colParam.getValue() + "': " + e, e);
			return;
		}
		
		final SimpleHtmlReportParameter valParam = pRequest.getParameter("val");
		if (valParam == null)
		{
			logger.warn("missing parameters 'val'");
			return;
		}
		
		if (!valParam.hasValue())
		{
			logger.warn("missing parameter value for 'val'");
			return;
		}
		
		final String val;
		
		try
		{
			// The value arrives URL-encoded in UTF-8, so 'Mozilla%2F5.0' becomes 'Mozilla/5.0'
			// before it is compared.
			val = URLDecoder.decode(valParam.getValue(), "UTF-8");
		}
		catch (Exception e)
		{
			logger.warn("invalid 'val' parameter: '" + valParam.getValue() + "': " + e, e);
			return;
		}
		
		final LogFileEntryTableModel logModel = table.getLogModel();
		
		// Reference comparison: the table model and the report context must hold the same LogData
		// instance, otherwise row indexes would not line up with the rendered statistics.
		if (logModel.getData() != getData(pContext))
		{
			logger.warn("table contains different data than what is being rendered");
			return;
		}
		
		logger.debug("clearing selection ...");
		final ListSelectionModel selModel = table.getSelectionModel();
		selModel.clearSelection();
		
		logger.debug("selecting ...");
		// Selecting every column makes each matching row appear fully highlighted; the row
		// intervals below decide which rows.
		table.addColumnSelectionInterval(0, logModel.getColumnCount() - 1);
		
		final int rowCount = logModel.getRowCount();
		
		// The user agent class is matched by prefix against the user agent instead of by equality.
		final boolean prefix = col == LogFileEntryTableColumn.COL_USER_AGENT_CLASS;
		final boolean search = col == COL_SEARCH;
		final boolean searchTerm = col == COL_SEARCH_TERM;
		
		final boolean strComp = prefix || search || searchTerm;
		
		// Both search pseudo columns read the referer query.
		final int searchCol =
			prefix ? LogFileEntryTableColumn.COL_USER_AGENT :
			(search || searchTerm) ? LogFileEntryTableColumn.COL_REFERER_QUERY : col;
		
		// The decoded search value is encoded again before it is compared with the referer query,
		// so 'log viewer' becomes 'log+viewer'.
		final String queryValue = (search || searchTerm) ? URLEncoder.encode(val, "UTF-8") : null;
		final String queryPrefix = (search ? "q=" + queryValue : null);
		
		if (logger.isInfoEnabled())
		{
			final String colKey;
			final String colVal;
			
			if (search || searchTerm)
			{
				colKey = (search ? "SearchQuery" : "SearchTerm");
				colVal = queryValue;
			}
			else
			{
				colKey = LogFileEntryTableColumn.getColumnKeys()[col];
				colVal = val;
			}
			
			logger.info("select " + colKey + " = " + colVal);
		}
		
		int firstRow = -1;
		
		{
			int startIndex = -1;
			
			selModel.setValueIsAdjusting(true);
			
			for (int row=0; row<rowCount; ++row)
			{
				final Object res = logModel.getValueAt(row, searchCol);
				
				final boolean valueMatches;
				
				if (res == null)
					valueMatches = false;
				else if (strComp)
				{
					final String str = (String) res;
					
					if (prefix)
						valueMatches = str.startsWith(val);
					else if (search)
					{
						// With val 'foo', queryPrefix is 'q=foo'. In 'a=1&q=foo&b=2' it is found
						// at 4, valEnd is 9 and the character there is '&', so the row matches.
						// 'a=1&q=foobar' fails because the value runs on past the prefix.
						final int qpFoundIndex = StringTool.indexOf(str, queryPrefix, true);
						if (qpFoundIndex <= 0)
							valueMatches = false;
						else
						{
							final int strLen = str.length();
							final int valLen = queryPrefix.length();
							final int valEnd = qpFoundIndex + valLen;
							valueMatches =
								(strLen == valEnd) ||
								((strLen > valEnd) && (str.charAt(valEnd) == '&'));
						}
					}
					else if (searchTerm)
					{
						boolean found = false;
						
						// A term matches only inside the q= value, before the next '&' or the end
						// of the string. Term 'viewer' matches 'x=1&q=log+viewer&y=2' (found at
						// 10, before the '&' at 16) but not 'x=1&q=log&y=viewer' (found at 12,
						// past the '&' at 9).
						final int qpFoundIndex = str.indexOf("q=");
						if (qpFoundIndex > 0)
						{
							final int valStart = qpFoundIndex + 2;
							final int valNext = str.indexOf("&", valStart);
							final int valEnd = valNext < 0 ? str.length() : valNext;
							
							final int qFoundIndex = StringTool.indexOf(str, queryValue, valStart, true);
							if (qFoundIndex > 0)
							{
								if (qFoundIndex < valEnd)
									found = true;
							}
						}
						
						valueMatches = found;
					}
					else
						valueMatches = false;
				}
				else
					valueMatches = val.equals(res);
				
				// Consecutive matches form a run starting at startIndex, and a non-matching row
				// closes it as one interval. Matches at rows 2, 3, 4 and 7 give intervals 2-4 and
				// 7-7.
				if (valueMatches)
				{
					if (firstRow < 0)
						firstRow = row;
					
					if (startIndex < 0)
						startIndex = row;
				}
				else if (startIndex >= 0)
				{
					selModel.addSelectionInterval(startIndex, row - 1);
					
					startIndex = -1;
				}
			}
			
			// A run still open at the last row is closed here, because the loop only closes runs
			// on a non-matching row.
			if (startIndex >= 0)
				selModel.addSelectionInterval(startIndex, rowCount - 1);
			
			selModel.setValueIsAdjusting(false);
		}
		
		logger.debug("selection end");
		
		if (firstRow >= 0)
		{
			// Scrolls to the first match in the compared column; with no match the view stays
			// where it was.
			final Rectangle cellRect = table.getCellRect(firstRow, searchCol, true);
			table.scrollRectToVisible(cellRect);
		}
	}
}
