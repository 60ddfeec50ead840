/*
 * Wraps a connection factory class that is loaded by name, so each call on it runs between
 * beginCall/endCall and enterScope/exitScope, and its failures go through the inherited handlers.
 * The constructor loads and instantiates the class and stores it with setDelegate, which
 * getDelegate later reads back through getTarget. When context is true, loading runs under a
 * swapped thread context class loader. Connections returned by the delegate are wrapped in
 * AcOdaConnection with the same context flag, and log settings are applied to a named logger
 * before being passed to the delegate.
 */
package com.obvivio.data.factory;

import com.obvivio.data.AcCdaDriverResources;
import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionFactory;
import com.obvivio.oda.OdaException;
import com.obvivio.oda.util.logging.LogManager;

import java.util.Locale;

public final class AcOdaConnectionFactory extends AcOdaObject implements IConnectionFactory
{
    /**
     * Forwards straight to LogManager; no instance, logger name or delegate is involved.
     */
    public static void setLogConfiguration(int logLevel, String directory)
    {
        LogManager.setLogConfiguration(logLevel,directory);
    }

    /**
     * Directory for the named logger in setLogConfiguration. It stays null until setLogDirectory
     * is called or the fallback in setLogConfiguration fills it.
     */
    private String logDirectory;

    /**
     * Loads the class with Class.forName and leaves the thread's context class loader untouched,
     * because no loader is given and context is false.
     */
    public AcOdaConnectionFactory(String className, Locale locale) throws OdaException
    {
        this(className,locale,null,false);
    }

    public AcOdaConnectionFactory(String className, Locale locale, ClassLoader classLoader, boolean context) throws OdaException
    {
        super(context);

        // Key built from all three arguments; the same string goes to beginCall and, on success
        // only, to endCall.
        String key = AcOdaSortSpecInterface.decodeString("")+className+AcOdaSortSpecInterface.decodeString("")+locale
            +AcOdaSortSpecInterface.decodeString("")+classLoader+AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        // Saved before any change so the finally block can restore it whether loading succeeds or
        // fails.
        ClassLoader callerLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            // Only in context mode does the given loader become the context loader, and only while
            // the class is loaded and instantiated.
            if (context)
            {
                Thread.currentThread().setContextClassLoader(classLoader);
            }

            // Load the wrapped factory through the given class loader, if any
            Class clazz = (classLoader == null) ? Class.forName(className):classLoader.loadClass(className);

            // A class that is not an IConnectionFactory fails this cast with ClassCastException
            // and ends up in the catch below, like any other failure.
            IConnectionFactory delegate = (IConnectionFactory)clazz.newInstance();

            setDelegate(delegate);
            endCall(key,this);
        }
        catch (Exception e)
        {
            // Every exception is turned into one factory exception that carries the class name and
            // loader as detail and keeps the original as its cause.
            OdaException ex = new AcOdaFactoryException(AcCdaDriverResources.ERR_CREATE_CONNECTION_FACTORY,locale,
                className+AcOdaSortSpecInterface.decodeString("")+classLoader);
            ex.initCause(e);

            super.handleException(ex);
        }
        finally
        {
            if (context)
            {
                Thread.currentThread().setContextClassLoader(callerLoader);
            }
        }
    }

    /**
     * The cast holds because the only object passed to setDelegate in this class is an
     * IConnectionFactory.
     */
    private IConnectionFactory getDelegate()
    {
        return (IConnectionFactory)getTarget();
    }

    /**
     * @postcondition logDirectory == directory;
     */
    public void setLogDirectory(String directory)
    {
        logDirectory = directory;
    }

    @Override
    public void setLogConfiguration(int logLevel, String directory, String beginMsg, String endMsg)
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("")+logLevel+AcOdaSortSpecInterface.decodeString("")+directory
            +AcOdaSortSpecInterface.decodeString("")+beginMsg+AcOdaSortSpecInterface.decodeString("")+endMsg
            +AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            // Fall back to the given directory when no logger exists yet and none was set
            if (LogManager.getLogger(AcOdaSortSpecInterface.decodeString("")) == null)
            {
                // An earlier setLogDirectory value wins, because the caller's directory is copied
                // only while logDirectory is still null.
                if (logDirectory == null)
                {
                    logDirectory = directory;
                }
            }

            // The named logger gets logDirectory, which can differ from directory: after
            // setLogDirectory(A), a call with directory B configures the logger with A.
            LogManager.getLogger(AcOdaSortSpecInterface.decodeString(""),
                logLevel,logDirectory,AcOdaSortSpecInterface.decodeString(""),null);

            // The delegate receives the caller's own directory, not logDirectory.
            getDelegate().setLogConfiguration(logLevel,directory,
                beginMsg,endMsg);
            endCall(key);
        }
        catch (UnsupportedOperationException e)
        {
            // An unsupported operation is reported with a method name instead of going through the
            // runtime handler. This catch has to come before the RuntimeException catch, because
            // UnsupportedOperationException is a subclass of it.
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
    public IConnection getConnection(String driver)
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("")+driver+AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            IConnection delegate = getDelegate().getConnection(driver);
            // A null from the delegate stays null; otherwise the connection is wrapped with this
            // factory's context flag.
            IConnection result = (delegate == null) ? null :
                new AcOdaConnection(delegate,getContext());

            endCall(key,result);

            return result;
        }
        catch (UnsupportedOperationException e)
        {
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
            // Reached only if the handler returns instead of throwing, in which case the caller
            // gets null.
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

    /**
     * Passes two int values to a matching method of the wrapped factory,
     * if it has one; any failure is ignored.
     */
    public void setActvData(int inSN, int outSN)
    {
        try
        {
            Class[] types = {int.class,int.class};
            // The types are primitive int while the values are autoboxed to Integer, which is how
            // reflective invocation takes primitive parameters.
            Object[] values = {inSN,outSN};

            findAndInvokeMethod(AcOdaSortSpecInterface.decodeString(""),types,values);
        }
        catch (Exception e)
        {
        }
    }
}
