package com.obvivio.data.factory;

import com.obvivio.data.AcResourceCache;
import com.obvivio.data.AcResourceManager;
import com.obvivio.oda.OdaException;

import java.util.Locale;

/**
 * Exception raised by the ODA factory layer; its message is looked up
 * by error code in the shared resource cache.
 */
public final class AcOdaFactoryException extends OdaException
{
    private int errorCode;
    private Locale locale;
    private String detail;
    private static AcResourceCache resourceCache;

    /**
     * <code>AcOdaFactoryException</code> constructor.
     *
     * @param errorCode the code of the exception
     * @param locale the locale used for locale-sensitive data
     * @param detail the exception detail
     */
    public AcOdaFactoryException
    (
        int errorCode,
        Locale locale,
        String detail
    )
    {
        this.errorCode = errorCode;
        this.locale = locale;
        this.detail = detail;
    }

    /**
     * Returns the exception's message in a fixed locale.
     */
    @Override
    public String getMessage()
    {
        Locale jvm = new Locale(AcOdaSortSpecInterface.decodeString(""),AcOdaSortSpecInterface.decodeString(""));
        return lookupMessage(jvm);
    }

    /**
     * Returns the exception's message in the locale used
     * to create the <code>AcOdaFactoryException</code> instance.
     */
    @Override
    public String getLocalizedMessage()
    {
        return lookupMessage(this.locale);
    }

    private String lookupMessage
    (
        Locale locale
    )
    {
        // Lazily obtain the shared resource cache
        if (resourceCache == null)
        {
            resourceCache = AcResourceCache.instance();
        }

        String key = AcOdaSortSpecInterface.decodeString("");
        AcResourceManager rsrc = resourceCache.getResources(key,locale);

        String message = (rsrc == null || this.errorCode == 0) ? null:
            rsrc.getString(this.errorCode);

        return (message == null) ? AcOdaSortSpecInterface.decodeString(""):message;
    }

    /**
     * Returns the class name followed by the localized message, the detail
     * and the cause, each where present.
     */
    @Override
    public String toString()
    {
        String classname = this.getClass().getName();
        String message = this.getLocalizedMessage();
        String result = classname;

        if (message != null && message.length() > 0)
        {
            result += AcOdaSortSpecInterface.decodeString("")+message;
        }

        if (this.detail != null && this.detail.length() > 0)
        {
            result += AcOdaSortSpecInterface.decodeString("")+this.detail+AcOdaSortSpecInterface.decodeString("");
        }

        Throwable cause = this.getCause();

        if (cause != null)
        {
            String causeDetail = cause.toString();

            if (causeDetail != null && causeDetail.length() > 0)
            {
                result += AcOdaSortSpecInterface.decodeString("")+causeDetail;
            }
        }

        return result;
    }
}
