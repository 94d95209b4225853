/*
 * Renders a table of hits, visits and bytes per day, month or year, with a bar weight for each row
 * and a totals row. The 'kind' parameter picks the granularity and its statistics. The 'period'
 * parameter narrows the rows to a range: 'past' with an optional 'count', 'all', or a 'yyyy' or
 * 'yyyy-MM' value. Entries outside the range are dropped, and a first pass collects totals and
 * maxima. A second pass fills the Row template for each entry, scaling weights to the column
 * maximum. Interval labels link to coarser and finer views of the same report.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import java.util.Date;

import net.brirodor.net.wsal.AccessStats;
import net.brirodor.net.wsal.AccessStatsEntry;
import net.brirodor.net.wsal.LogStatistics;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportParameter;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.DateTool;
import net.brirodor.util.TimeGranularity;
import net.brirodor.util.TimeInterval;
import net.brirodor.util.TimeIntervalInfo;
import net.brirodor.util.TimeNamedRange;

public final class LogFileReportTrafficStats extends LogFileReport
{
	public static final String NAME = "traffic-stats";
	
	public LogFileReportTrafficStats()
	{
		super(NAME);
	}
	
	protected final void doRenderReport(StringBuilder pBuffer, SimpleHtmlReportContext pContext, SimpleHtmlReportRequest pRequest) throws Exception
	{
		// PARAMETER: KIND
		
		final TimeGranularity kind;
		
		// The kind name is upper-cased for valueOf, so 'daily' selects DAILY, and an unknown name
		// throws out of this method. Without the parameter the yearly view is used.
		final SimpleHtmlReportParameter kindParam = pRequest.getParameter("kind");
		if ((kindParam != null) && kindParam.hasValue())
			kind = TimeGranularity.valueOf(kindParam.getValue().toUpperCase());
		else
			kind = TimeGranularity.YEARLY;
		
		// PARAMETER: PERIOD
		
		final TimeIntervalInfo period;
		
		final SimpleHtmlReportParameter periodParam = pRequest.getParameter("period");
		if ((periodParam != null) && periodParam.hasValue())
		{
			final String periodStr = periodParam.getValue();
			
			if ("past".equals(periodStr))
			{
				final int count;
				
				final SimpleHtmlReportParameter countParam = pRequest.getParameter("count");
				// An explicit count goes through valueInRange with bounds 2 and 366. Without one
				// the default depends on the view: 30 days, 12 months or 10 years.
				if ((countParam != null) && countParam.hasValue())
					count = ArgumentTool.valueInRange(Integer.parseInt(countParam.getValue()), 2, 366);
				else
				{
					switch (kind)
					{
					case DAILY:
						count = 30;
						break;
							
					case MONTHLY:
						count = 12;
						break;
						
					case YEARLY:
						count = 10;
						break;
						
					default:
						throw new IllegalStateException("unsupported case: " + kind);
					}
				}
				
				// Starts with the interval holding the current date at the view's granularity,
				// then grows it by one adjacent interval per pass, count passes in all.
				final TimeInterval ext = TimeInterval.intervalOf(new Date(), kind);
				
				for (int i=0; i<count; ++i)
					ext.extendTo(ext.joiningInterval(kind, false).getStart());
				
				period = ext;
			}
			else if ("all".equals(periodStr))
				period = TimeInterval.namedInterval(TimeNamedRange.ALWAYS);
			else
			{
				// A 'yyyy-MM' or 'yyyy' value sets the range one step coarser than the view. In
				// the daily view '2010-05' covers that month and '2010' that year, the monthly
				// view covers the year, and the yearly view ignores the value and shows
				// everything.
				final Date time = DateTool.parseLax(periodStr, new String[] { "yyyy-MM", "yyyy" });
				final TimeGranularity periodKind;
				
				switch (kind)
				{
				case DAILY:
					if (periodStr.length() > 4)
						periodKind = TimeGranularity.MONTHLY;
					else
						periodKind = TimeGranularity.YEARLY;
					break;
					
				case MONTHLY:
					periodKind = TimeGranularity.YEARLY;
					break;
					
				case YEARLY:
					periodKind = null;
					break;
					
				default:
					throw new IllegalStateException("unsupported case: " + kind);
				}
				
				period =
					(periodKind != null) ?
								TimeInterval.intervalOf(time, periodKind) :
								TimeInterval.namedInterval(TimeNamedRange.ALWAYS);
			}
		}
		else
			period = TimeInterval.namedInterval(TimeNamedRange.ALWAYS);
		
		final LogStatistics stats = getData(pContext).getStatistics();
		final AccessStats traffic = stats.getStats(kind);
		
		// ENTRIES WITHIN PERIOD
		
		AccessStatsEntry[] sorted = traffic.getStatsSortedByTime();
		
		{
			final int sortedLength = sorted.length;
			
			int kept = sortedLength;
			for (int sortedIndex=0; sortedIndex<sortedLength; ++sortedIndex)
			{
				final TimeIntervalInfo interval = sorted[sortedIndex].getInterval();
				if (!period.contains(interval))
				{
					sorted[sortedIndex] = null;
					--kept;
				}
			}
			
			final AccessStatsEntry[] entries = new AccessStatsEntry[kept];
			
			int destIndex = 0;
			for (int sortedIndex=0; sortedIndex<sortedLength; ++sortedIndex)
			{
				final AccessStatsEntry originalEntry = sorted[sortedIndex];
				if (originalEntry == null)
					continue;
				
				entries[destIndex++] = originalEntry;
			}
			
			sorted = entries;
		}
		
		// TOTALS AND MAX ENTRIES
		
		int maxHits = 0;
		int maxVisits = 0;
		long maxBytes = 0L;
		
		int totalHits = 0;
		int totalVisits = 0;
		long totalBytes = 0L;
		
		final int entryCount = sorted.length;
		// The maxima scale the bars, and the sums feed the totals row.
		for (int rowIndex=0; rowIndex<entryCount; ++rowIndex)
		{
			final AccessStatsEntry entry = sorted[rowIndex];
			
			final int hitCount = entry.getHitCount();
			final int visitCount = entry.getVisitCount();
			final long byteCount = entry.getByteCount();
			
			maxHits = Math.max(maxHits, hitCount);
			maxVisits = Math.max(maxVisits, visitCount);
			maxBytes = Math.max(maxBytes, byteCount);
			
			totalHits += hitCount;
			totalVisits += visitCount;
			totalBytes += byteCount;
		}
		
		// A zero maximum is replaced by 1.0 so the divisions below never divide by zero.
		final double maxHitsPcs = (maxHits == 0) ? 1.0 : maxHits;
		final double maxVisitsPcs = (maxVisits == 0) ? 1.0 : maxVisits;
		final double maxBytesPcs = (maxBytes == 0L) ? 1.0 : maxBytes;
		
		// START TABLE
		
		pBuffer.append("<table cellpadding='1' cellspacing='0' border='1'>");
		
		// TABLE HEADER
		
		pBuffer.append(getClassTemplate("Head"));
		
		// TABLE ROWS
		
		final String rows = getClassTemplate("Row");
		
		for (int rowIndex=0; rowIndex<entryCount; ++rowIndex)
		{
			final AccessStatsEntry entry = sorted[rowIndex];
			
			final int hitCount = entry.getHitCount();
			final int visitCount = entry.getVisitCount();
			final long byteCount = entry.getByteCount();
			
			// A weight is the truncated percentage of the column maximum. For example, 50 hits
			// against a maximum of 200 gives 25, and the padding variable gets 75, so weight plus
			// padding is 100.
			final int hitsWeight = (int) (hitCount / maxHitsPcs * 100.0);
			final int visitsWeight = (int) (visitCount / maxVisitsPcs * 100.0);
			final int bytesWeight = (int) (byteCount / maxBytesPcs * 100.0);
			
			setVariable("RowInterval", formatInterval(entry.getInterval(), kind));
			
			setVariable("RowHits.Count", formatCount(hitCount));
			setVariable("RowHits.Weight", "" + hitsWeight);
			setVariable("RowHits.Padding", "" + (100 - hitsWeight));
			
			setVariable("RowVisits.Count", formatCount(visitCount));
			setVariable("RowVisits.Weight", "" + visitsWeight);
			setVariable("RowVisits.Padding", "" + (100 - visitsWeight));
			
			setVariable("RowBytes.Count", formatCount(byteCount));
			setVariable("RowBytes.Weight", "" + bytesWeight);
			setVariable("RowBytes.Padding", "" + (100 - bytesWeight));
			
			pBuffer.append(replaceVariables(rows));
		}
		
		// TABLE SUMS
		
		setVariable("RowHits.Count", formatCount(totalHits));
		setVariable("RowVisits.Count", formatCount(totalVisits));
		setVariable("RowBytes.Count", formatCount(totalBytes));
		
		pBuffer.append(replaceVariables(getClassTemplate("Total")));
		
		// END TABLE
		
		pBuffer.append("</table>");
	}
	
	/**
	 * Builds a label for the interval with links to drill up to coarser views and down to finer
	 * views, for example "2010 - 05 - 14" in the daily view. The &amp; keeps the HTML valid.
	 */
	private String formatInterval(TimeIntervalInfo pInterval, TimeGranularity pKind)
	{
		final long startTime = pInterval.getStart();
		final StringBuilder res = new StringBuilder();
		
		final String year = DateTool.format("yyyy", startTime);
		
		switch (pKind)
		{
		case DAILY:
			// Daily label: the year links to the yearly view, the month links to the monthly view
			// of that year, and the day stays plain text.
			res.append("<a href='traffic-stats?kind=yearly'>");
			res.append(year);
			res.append("</a>");
			res.append("&nbsp;-&nbsp;");
			res.append("<a href='traffic-stats?kind=monthly&amp;period=");
			res.append(year);
			res.append("'>");
			res.append(DateTool.format("MM", startTime));
			res.append("</a>");
			res.append("&nbsp;-&nbsp;");
			res.append(DateTool.format("dd", startTime));
			break;
			
		case MONTHLY:
			res.append("<a href='traffic-stats?kind=yearly'>");
			res.append(year);
			res.append("</a>");
			res.append("&nbsp;-&nbsp;");
			// Monthly label: the full month name links to the daily view with period 'yyyy-MM',
			// the form the period parsing above turns back into that month.
			res.append("<a href='traffic-stats?kind=daily&amp;period=");
			res.append(year);
			res.append("-");
			res.append(DateTool.format("MM", startTime));
			res.append("'>");
			res.append(DateTool.format("MMMM", startTime));
			res.append("</a>");
			break;
			
		case YEARLY:
			// Yearly label: the year links to the monthly view of that same year.
			res.append("<a href='traffic-stats?kind=monthly&amp;period=") ;
			res.append(year);
			res.append("'>") ;
			res.append(year);
			res.append("</a>");
			break;
		
		default:
			throw new IllegalStateException("unsupported case: " + pKind);
		}
		
		return res.toString();
	}
}
