/*
 * Runs VersionInfo.main with standard output sent to a UTF-8 buffer, and checks the printed text
 * names the vendor, the version number and the release status.
 */
package net.brirodor.plugins.filehandler.logfileviewer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionInfoTest
{
    @Test
    public void printsVendorVersionAndStatus() throws Exception
    {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            VersionInfo.main(new String[0]);
        }
        finally
        {
            // Restored in finally, so a failing main cannot leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        final String text = printed.toString("UTF-8");
        assertTrue(text, text.contains("Sample Vendor (private), Switzerland") && text.contains("0.19.784") && text.contains("alpha"));
    }
}
