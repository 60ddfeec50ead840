/*
 * Base class for wrappers that belong to a driver connection. It keeps the owning AcOdaConnection
 * next to the wrapped target and hands exception handling and exception creation to it.
 * readClobText reads a clob's text and falls back to a default when the clob is null, or when
 * reading fails and the handler returns.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.IClob;
import com.obvivio.oda.OdaException;

class AcOdaDriverObject extends AcOdaObject
{
    private static final String EMPTY = "";
    private AcOdaConnection connection;

    AcOdaDriverObject(Object target, AcOdaConnection connection,
        boolean context)
    {
        super(target,context);
        this.connection = connection;
    }

    AcOdaConnection getDriverConnection()
    {
        return connection;
    }

    /**
     * Overrides the inherited handler so that every OdaException a subclass handles goes through
     * the owning connection.
     */
    @Override
    protected void handleException(OdaException ex) throws OdaException
    {
        connection.handleException(ex);
    }

    OdaException newException(int code)
    {
        return connection.newException(code);
    }

    OdaException newExceptionWithCause(int code, Throwable cause)
    {
        return connection.newExceptionWithCause(code,cause);
    }

    /**
     * Reads the whole text of the given clob; failures are handled and
     * leave the default text.
     */
    protected String readClobText(IClob clob, String method) throws OdaException
    {
        String result = AcOdaSortSpecInterface.decodeString("");

        if (clob == null)
        {
            return result;
        }

        try
        {
            // result is replaced only on success, so any failure whose handler returns leaves the
            // default text.
            result = clob.getSubString(1L,-1);
        }
        catch (UnsupportedOperationException e)
        {
            handleUnsupported(e,method);
        }
        catch (RuntimeException e)
        {
            handleRuntime(e);
        }
        catch (OdaException e)
        {
            handleException(e);
        }

        return result;
    }
}
