// Working replacement of the maker's library: XML text encoding.
package net.brirodor.util.xml;

/**
 * Encodes text for XML and HTML.
 */
public final class XmlTool
{
    private XmlTool()
    {
        // Prevent construction
    }

    public static String encode(final String pText)
    {
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
