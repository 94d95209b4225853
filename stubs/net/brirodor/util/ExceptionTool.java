// Working replacement of the maker's library: stack traces as text.
package net.brirodor.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as text.
 */
public final class ExceptionTool
{
    private ExceptionTool()
    {
        // Prevent construction
    }

    /**
     * @param pWithCauses true for the causes' traces too, false for the throwable's own frames only.
     */
    public static String getStackTraceOf(final Throwable pThrowable, final boolean pWithCauses)
    {
        final StringWriter text = new StringWriter();
        final PrintWriter out = new PrintWriter(text);
        if (pWithCauses)
        {
            pThrowable.printStackTrace(out);
        }
        else
        {
            out.println(pThrowable);
            for (final StackTraceElement element : pThrowable.getStackTrace())
            {
                out.println("\tat " + element);
            }
        }
        out.flush();
        return text.toString();
    }
}
