/*
 * Forwards calls to a driver's IConnection and wraps what comes back: connection metadata in
 * OdaConnectionMetaData, data set metadata in AcOdaDSMetaData, and statements in AcOdaStatement or
 * AcOdaCallStatement, each built with this connection and its context flag. Every public call
 * traces its start with beginCall, runs the driver call between enterScope and exitScope, traces
 * its result with endCall, and passes failures to the inherited handlers, which log and throw. The
 * set filled by registerStatement and emptied by unregisterStatement is what isPrepareAllowed
 * counts against the driver's statement limit.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.ICallStatement;
import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionMetaData;
import com.obvivio.oda.IDataSourceMetaData;
import com.obvivio.oda.IStatement;
import com.obvivio.oda.OdaException;

import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;

/**
 * Wraps a driver's connection; keeps the statements of this connection
 * that are prepared, and makes the factory's exceptions.
 */
public final class AcOdaConnection extends AcOdaObject implements IConnection
{
    /**
     * Raw set of AcOdaStatement wrappers; registering the same statement twice counts it once, so
     * the size is the number of distinct registered statements.
     */
    private HashSet preparedStatements = new HashSet();

    AcOdaConnection(IConnection connection, boolean context)
    {
        super(connection,context);
        String key = AcOdaSortSpecInterface.decodeString("")+connection+AcOdaSortSpecInterface.decodeString("");

        // The creation is recorded as a return trace whose value is the new wrapper, with the
        // driver connection's text in the trace key.
        endCall(key,this);
    }

    private IConnection getDelegate()
    {
        return (IConnection)getTarget();
    }

    @Override
    public void open(Properties properties)
    throws OdaException
    {
        // The properties are not traced: they may hold a password
        String key = AcOdaSortSpecInterface.decodeString("");

        // The call is traced before the try; exitScope in finally then puts back the caller's
        // context class loader whether the driver call succeeds or throws.
        beginCall(key);
        try
        {
            enterScope();

            getDelegate().open(properties);
            endCall(key);
        }
        catch (UnsupportedOperationException e)
        {
            // The driver's UnsupportedOperationException is logged and replaced by a new one whose
            // message is the given text and whose cause is the original.
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            // Runtime and ODA exceptions are logged and rethrown as the same object, so callers
            // see the driver's own exception.
            super.handleRuntime(e);
        }
        catch (OdaException e)
        {
            super.handleException(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public void close()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            getDelegate().close();
            endCall(key);
        }
        catch (UnsupportedOperationException e)
        {
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            super.handleRuntime(e);
        }
        catch (OdaException e)
        {
            super.handleException(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public boolean isOpen()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            boolean open = getDelegate().isOpen();
            // The boolean is autoboxed into the return trace as true or false.
            endCall(key,open);

            return open;
        }
        catch (UnsupportedOperationException e)
        {
            // The boolean handlers always throw; returning their result only satisfies the
            // compiler.
            return super.handleUnsupportedBoolean(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            return super.handleRuntimeBoolean(e);
        }
        catch (OdaException e)
        {
            return super.handleExceptionBoolean(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public IConnectionMetaData getMetaData()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            // The driver is asked afresh on each call, and a new metadata wrapper is built each
            // time.
            Object result = getConnectionMetaData();
            endCall(key,result);

            return (IConnectionMetaData)result;
        }
        catch (UnsupportedOperationException e)
        {
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
            // Never reached, since the handler above throws; it only gives the catch a return.
            return null;
        }
        catch (RuntimeException e)
        {
            super.handleRuntime(e);
            return null;
        }
        catch (OdaException e)
        {
            super.handleException(e);
            return null;
        }
        finally
        {
            exitScope();
        }
    }

    private OdaConnectionMetaData getConnectionMetaData()
    throws OdaException
    {
        IConnectionMetaData delegate = getDelegate().getMetaData();

        // A driver that gives no metadata yields null rather than a wrapper around null.
        return (delegate == null) ? null:new OdaConnectionMetaData(delegate,this,getContext());
    }

    @Override
    public IDataSourceMetaData getMetaData(String dataSetType)
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("")+dataSetType+AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            Object result = getDataSetMetaData(dataSetType);
            endCall(key,result);

            return (IDataSourceMetaData)result;
        }
        catch (UnsupportedOperationException e)
        {
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
            return null;
        }
        catch (RuntimeException e)
        {
            super.handleRuntime(e);
            return null;
        }
        catch (OdaException e)
        {
            super.handleException(e);
            return null;
        }
        finally
        {
            exitScope();
        }
    }

    AcOdaDSMetaData getDataSetMetaData(String dataSetType)
    throws OdaException
    {
        IDataSourceMetaData delegate = getDelegate().getMetaData(dataSetType);

        // Unlike getMetaData(String), this neither traces nor enters the driver scope; being
        // package-private, it can be called directly by other classes of this package.
        return (delegate == null) ? null:new AcOdaDSMetaData(delegate,this,getContext());
    }

    /**
     * Wraps the driver's statement; a call statement gets an
     * <code>AcOdaCallStatement</code>.
     */
    @Override
    public IStatement newStatement(String dataSetType)
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("")+dataSetType+AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            IStatement delegate = getDelegate().newStatement(dataSetType);
            Object result = null;

            // The ICallStatement test must come first: a call statement gets the
            // AcOdaCallStatement wrapper, any other non-null statement the plain one, and a null
            // from the driver stays null.
            if (delegate instanceof ICallStatement)
            {
                result = new AcOdaCallStatement((ICallStatement)delegate,this,dataSetType,getContext());
            }
            else if (delegate != null)
            {
                result = new AcOdaStatement(delegate,this,dataSetType,getContext());
            }

            endCall(key,result);

            return (IStatement)result;
        }
        catch (UnsupportedOperationException e)
        {
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
            return null;
        }
        catch (RuntimeException e)
        {
            super.handleRuntime(e);
            return null;
        }
        catch (OdaException e)
        {
            super.handleException(e);
            return null;
        }
        finally
        {
            exitScope();
        }
    }

    void registerStatement(AcOdaStatement statement)
    {
        preparedStatements.add(statement);
    }

    void unregisterStatement(AcOdaStatement statement)
    {
        preparedStatements.remove(statement);
    }

    /**
     * Returns false once as many statements are prepared as the driver's
     * connection allows; a maximum of 0 means no limit.
     */
    boolean isPrepareAllowed()
    throws OdaException
    {
        // The driver's metadata is fetched on every check. Example: with a limit of 3, two
        // registered statements give true and three give false; a limit of 0 gives true at any
        // count.
        int maxStatements = getConnectionMetaData().maxStatements();

        return maxStatements == 0 || preparedStatements.size() < maxStatements;
    }

    OdaException newException(int code)
    {
        // Each code becomes an AcOdaFactoryException in the JVM's default locale.
        return new AcOdaFactoryException(code,Locale.getDefault(),null);
    }

    OdaException newExceptionWithCause(int code, Throwable cause)
    {
        OdaException ex = newException(code);
        // The underlying failure is kept as the cause, so it shows in the new exception's stack
        // trace.
        ex.initCause(cause);

        return ex;
    }
}
