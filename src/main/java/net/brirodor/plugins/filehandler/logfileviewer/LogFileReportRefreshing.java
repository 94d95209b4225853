/*
 * A report page with no hits table: it writes its class template unchanged, and it returns false
 * from both isDisplayMenu and canBeCurrentPage.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.text.html.report.SimpleHtmlReportContext;
import net.brirodor.text.html.report.SimpleHtmlReportRequest;

public final class LogFileReportRefreshing extends LogFileReport {
    public static final String NAME = "refreshing";

    public LogFileReportRefreshing() {
        super(NAME);
    }

    public boolean isDisplayMenu() {
        return false;
    }

    @Override
    public boolean canBeCurrentPage() {
        return false;
    }

    protected final void doRenderReport(StringBuilder sb, SimpleHtmlReportContext context, SimpleHtmlReportRequest request) throws Exception {
        sb.append(getClassTemplate());
    }
}
