// Working replacement of the maker's library: messages from resource bundles.
package net.brirodor.util.lang;

import java.util.ResourceBundle;

/**
 * A text from the bundle Messages.properties in the package of a class, under the key
 * "SimpleClassName.key".
 */
public final class Message
{
    private final Class<?> mClass;
    private final String mKey;

    public Message(final Class<?> pClass, final String pKey)
    {
        mClass = pClass;
        mKey = pKey;
    }

    /**
     * @return the text as it stands in the bundle.
     * @throws java.util.MissingResourceException if the bundle or the key is missing.
     */
    public String format()
    {
        final String bundleName = mClass.getName().substring(0, mClass.getName().lastIndexOf('.') + 1) + "Messages";
        return ResourceBundle.getBundle(bundleName).getString(mClass.getSimpleName() + "." + mKey);
    }
}
