/*
 * Wraps one log data set as the context handed to a log file report when a page is rendered.
 * Equality and hash code both come from that data alone, so two contexts over the same data
 * compare equal.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.net.wsal.LogData;
import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.EqualTool;
import net.brirodor.util.HashTool;

final class LogFileReportContext extends SimpleHtmlReportContext
{
    //////////////////////////////////////////////////////////////////////
    // Instance Members
    //////////////////////////////////////////////////////////////////////

    private LogData data;


    //////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////

    public LogFileReportContext(final LogData pData)
    {
        // Null data is rejected here, so getData never returns null.
        data = ArgumentTool.nonNullArgument(pData, "pData");
    }


    //////////////////////////////////////////////////////////////////////
    // Properties
    //////////////////////////////////////////////////////////////////////

    public final LogData getData()
    {
        return data;
    }


    protected boolean isEqual(Object pInstance)
    {
        final LogFileReportContext other = (LogFileReportContext)pInstance;
        // Only the data field takes part in the comparison.
        return EqualTool.equals(data, other.data);
    }

    protected int computeHashCode()
    {
        // The hash combines a single value, the data's hash, which matches isEqual looking only at
        // the data.
        return HashTool.combine
        (
            new int[]
            {
                HashTool.compute(data)
            }
        );
    }
}
