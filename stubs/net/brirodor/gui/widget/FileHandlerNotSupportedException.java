// Host stand-in: a file that a plug-in cannot show.
package net.brirodor.gui.widget;

/**
 * Thrown when a file handler cannot show a file.
 */
public class FileHandlerNotSupportedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public FileHandlerNotSupportedException(final Throwable pCause)
    {
        super(pCause);
    }
}
