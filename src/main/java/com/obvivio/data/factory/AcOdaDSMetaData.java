/*
 * Wraps a data source metadata object so that each interface query is forwarded to it inside
 * enterScope/exitScope, with failures sent to the inherited handlers; OdaException handling ends
 * at the owning AcOdaConnection. Result sets from the delegate are wrapped in AcOdaResultSet,
 * bound to that same connection and context flag. The extra public getters have no interface
 * method behind them. Each builds a String array of its arguments and calls a driver method by
 * name through reflection, then wraps a returned result set or keeps a returned string. They give
 * null when the method is absent.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IDataSourceMetaData;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.OdaException;

import java.lang.reflect.InvocationTargetException;

public final class AcOdaDSMetaData extends AcOdaDriverObject implements IDataSourceMetaData
{
    /**
     * endCall gets a key built from the wrapped metadata and the connection, together with this
     * new instance; the superclass keeps both objects.
     */
    protected AcOdaDSMetaData(IDataSourceMetaData metaData, AcOdaConnection connection, boolean context)
    {
        super(metaData,connection,context);
        String key = AcOdaSortSpecInterface.decodeString("")+metaData+AcOdaSortSpecInterface.decodeString("")
            +connection+AcOdaSortSpecInterface.decodeString("");

        endCall(key,this);
    }

    private IDataSourceMetaData getDelegateMetaData()
    {
        return (IDataSourceMetaData)getTarget();
    }

    /**
     * Returns the connection this wrapper was built with, not the delegate's own connection, and
     * makes no beginCall or endCall.
     */
    @Override
    public IConnection getConnection() throws OdaException
    {
        try
        {
            enterScope();

            return getDriverConnection();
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
        finally
        {
            exitScope();
        }
    }

    @Override
    public IResultSet getDataSourceObjects(String objectType, String objectFilter, String nameOfSAPSystem, String numberOnly)
    throws OdaException
    {
        // Key built from all four arguments; beginCall and the success-path endCall share it.
        String key = AcOdaSortSpecInterface.decodeString("")+objectType+AcOdaSortSpecInterface.decodeString("")+objectFilter
            +AcOdaSortSpecInterface.decodeString("")+nameOfSAPSystem+AcOdaSortSpecInterface.decodeString("")+numberOnly
            +AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            IResultSet delegate = getDelegateMetaData().getDataSourceObjects(
                objectType,objectFilter,nameOfSAPSystem,numberOnly);

            // A null from the delegate passes through; otherwise the result set is bound to this
            // object's connection and context flag.
            IResultSet result = (delegate == null) ? null :
                new AcOdaResultSet(delegate,getDriverConnection(),
                    getContext());

            endCall(key,result);

            return result;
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
            // handleException resolves to the AcOdaDriverObject override, so the error goes to the
            // connection's handler; null is returned only if that handler returns.
            super.handleException(e);
            return null;
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public int getDataSourceMajorVersion()
    throws OdaException
    {
        // Unlike the support queries further down, the version and product getters forward the
        // call without beginCall or endCall.
        try
        {
            enterScope();

            return getDelegateMetaData().getDataSourceMajorVersion();
        }
        catch (UnsupportedOperationException e)
        {
            // The int-returning handlers supply the value that is returned when the delegate is
            // unsupported or fails.
            return super.handleUnsupportedInt(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            return super.handleRuntimeInt(e);
        }
        catch (OdaException e)
        {
            return super.handleExceptionInt(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public int getDataSourceMinorVersion()
    throws OdaException
    {
        try
        {
            enterScope();

            return getDelegateMetaData().getDataSourceMinorVersion();
        }
        catch (UnsupportedOperationException e)
        {
            // Same handling as the major version: the handler's int becomes the result.
            return super.handleUnsupportedInt(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            return super.handleRuntimeInt(e);
        }
        catch (OdaException e)
        {
            return super.handleExceptionInt(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public String getDataSourceProductName()
    throws OdaException
    {
        try
        {
            enterScope();

            return getDelegateMetaData().getDataSourceProductName();
        }
        catch (UnsupportedOperationException e)
        {
            // The String-returning handler supplies the text that is returned in place of the
            // product name.
            return super.handleUnsupportedString(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            return super.handleRuntimeString(e);
        }
        catch (OdaException e)
        {
            return super.handleExceptionString(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public String getDataSourceProductVersion()
    throws OdaException
    {
        try
        {
            enterScope();

            return getDelegateMetaData().getDataSourceProductVersion();
        }
        catch (UnsupportedOperationException e)
        {
            return super.handleUnsupportedString(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            return super.handleRuntimeString(e);
        }
        catch (OdaException e)
        {
            return super.handleExceptionString(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public int getSQLStateType()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            int stateType = getDelegateMetaData().getSQLStateType();
            // Called before returning, so the state type is recorded only when the delegate call
            // succeeded.
            endCall(key,stateType);

            return stateType;
        }
        catch (UnsupportedOperationException e)
        {
            return super.handleUnsupportedInt(e,AcOdaSortSpecInterface.decodeString(""));
        }
        catch (RuntimeException e)
        {
            return super.handleRuntimeInt(e);
        }
        catch (OdaException e)
        {
            return super.handleExceptionInt(e);
        }
        finally
        {
            exitScope();
        }
    }

    @Override
    public boolean supportsMultipleOpenResults()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            boolean multipleOpenResults = getDelegateMetaData().
                supportsMultipleOpenResults();

            // Only a successful delegate answer reaches endCall; a failure returns whatever the
            // boolean handler gives.
            endCall(key,multipleOpenResults);

            return multipleOpenResults;
        }
        catch (UnsupportedOperationException e)
        {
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
    public boolean supportsMultipleResultSets()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            // Goes through the package-private helper, which other classes in the package can call
            // directly without scope handling or a call key.
            boolean multipleResultSets = isMultipleResultSetsSupported();
            endCall(key,multipleResultSets);

            return multipleResultSets;
        }
        catch (UnsupportedOperationException e)
        {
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

    /**
     * Asks the delegate directly and lets any exception propagate to the caller, with no scope or
     * handler around the call.
     */
    boolean isMultipleResultSetsSupported()
    throws OdaException
    {
        return getDelegateMetaData().supportsMultipleResultSets();
    }

    @Override
    public boolean supportsNamedResultSets()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            boolean supportsNamed = isNamedResultSetsSupported();
            endCall(key,supportsNamed);

            return supportsNamed;
        }
        catch (UnsupportedOperationException e)
        {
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

    /**
     * Same direct delegate query as isMultipleResultSetsSupported, here for named result sets;
     * exceptions propagate.
     */
    boolean isNamedResultSetsSupported()
    throws OdaException
    {
        return getDelegateMetaData().supportsNamedResultSets();
    }

    @Override
    public boolean supportsNamedParameters()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            boolean supportsNamed = isNamedParametersSupported();
            endCall(key,supportsNamed);

            return supportsNamed;
        }
        catch (UnsupportedOperationException e)
        {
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

    /**
     * Direct delegate query for named parameters; exceptions propagate to the caller.
     */
    boolean isNamedParametersSupported()
    throws OdaException
    {
        return getDelegateMetaData().supportsNamedParameters();
    }

    @Override
    public boolean supportsInParameters()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            boolean inParameters = getDelegateMetaData().
                supportsInParameters();

            // Recorded only on success, as in the other support queries.
            endCall(key,inParameters);

            return inParameters;
        }
        catch (UnsupportedOperationException e)
        {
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
    public boolean supportsOutParameters()
    throws OdaException
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            boolean outParameters = getDelegateMetaData().
                supportsOutParameters();

            endCall(key,outParameters);

            return outParameters;
        }
        catch (UnsupportedOperationException e)
        {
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

    /**
     * The method declares no OdaException, so there is no catch for it. After an unsupported or
     * runtime failure whose handler returns, 0 is returned as the sort mode.
     */
    @Override
    public int getSortMode()
    {
        String key = AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            enterScope();

            int sortMode = getDelegateMetaData().getSortMode();
            endCall(key,sortMode);

            return sortMode;
        }
        catch (UnsupportedOperationException e)
        {
            super.handleUnsupported(e,AcOdaSortSpecInterface.decodeString(""));
            return 0;
        }
        catch (RuntimeException e)
        {
            super.handleRuntime(e);
            return 0;
        }
        finally
        {
            exitScope();
        }
    }

    public IResultSet getBusinessObjects() throws OdaException, Throwable
    {
        // Passes null arguments, which invokeMethod treats as a call with no parameters.
        return invokeResultSetMethod(AcOdaSortSpecInterface.decodeString(""),null);
    }

    public IResultSet getBorBapis(String bo) throws OdaException, Throwable
    {
        // Builds the one-element array {bo}. Each getter here passes a count equal to the number
        // of real arguments it has.
        String[] args = buildArguments(bo,null,null,null,1);
        return invokeResultSetMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public IResultSet getBorBapi(String bo, String bapi) throws OdaException, Throwable
    {
        String[] args = buildArguments(bo,bapi,null,null,2);
        return invokeResultSetMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public IResultSet getBOParameters(String type, String bo) throws OdaException, Throwable
    {
        // Two arguments in the order given, so the array is {type, bo}.
        String[] args = buildArguments(type,bo,null,null,2);
        return invokeResultSetMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public IResultSet getRfmParameters(String rfm) throws OdaException, Throwable
    {
        String[] args = buildArguments(rfm,null,null,null,1);
        return invokeResultSetMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public IResultSet getRfmParameterFields(String rfm, String parameter) throws OdaException, Throwable
    {
        String[] args = buildArguments(rfm,parameter,null,null,2);
        return invokeResultSetMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public String getBODoc(String type, String bo) throws OdaException, Throwable
    {
        String[] args = buildArguments(type,bo,null,null,2);
        return invokeStringMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public String getBapiDoc(String type, String bo, String bapi) throws OdaException, Throwable
    {
        String[] args = buildArguments(type,bo,bapi,null,3);
        return invokeStringMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public String getBapiParameterDoc(String type, String bo, String bapi, String parameter) throws OdaException, Throwable
    {
        // Four arguments, giving the array {type, bo, bapi, parameter}.
        String[] args = buildArguments(type,bo,bapi,parameter,4);
        return invokeStringMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    public String getRfmDoc(String rfm) throws OdaException, Throwable
    {
        String[] args = buildArguments(rfm,null,null,null,1);
        return invokeStringMethod(AcOdaSortSpecInterface.decodeString(""),args);
    }

    /**
     * Invokes the named driver method and wraps a result set it returns;
     * returns null when the method is missing or gives no result set.
     */
    private AcOdaResultSet invokeResultSetMethod(String methodName, String[] args)
    throws OdaException, Throwable
    {
        // Key built from the method name and the argument array reference.
        String key = AcOdaSortSpecInterface.decodeString("")+methodName+AcOdaSortSpecInterface.decodeString("")+args
            +AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            Object delegate = invokeMethod(methodName,args);
            // Any return value that is not a result set, including null, gives null; a result set
            // is bound to this object's connection and context.
            AcOdaResultSet result = (delegate instanceof IResultSet) ?
                new AcOdaResultSet((IResultSet)delegate,
                    getDriverConnection(),getContext()):null;

            endCall(key,result);

            return result;
        }
        catch (InvocationTargetException e)
        {
            // The driver's own exception is taken out of the reflection wrapper so it can be
            // routed by its type.
            Throwable cause = e.getTargetException();

            if (cause instanceof RuntimeException)
            {
                super.handleRuntime((RuntimeException)cause);
            }
            else if (cause instanceof OdaException)
            {
                super.handleException((OdaException)cause);
            }
            else
            {
                // Anything that is neither a RuntimeException nor an OdaException, such as an
                // Error or another checked exception, is rethrown unchanged; this is why the
                // method declares Throwable.
                throw cause;
            }
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }

        // Reached when the method is missing or not accessible, or when a handler returned without
        // throwing.
        return null;
    }

    /**
     * Invokes the named driver method and returns its result if it is a
     * string; returns null otherwise or when the method is missing.
     */
    private String invokeStringMethod(String methodName, String[] args)
    throws OdaException, Throwable
    {
        String key = AcOdaSortSpecInterface.decodeString("")+methodName+AcOdaSortSpecInterface.decodeString("")+args
            +AcOdaSortSpecInterface.decodeString("");

        beginCall(key);
        try
        {
            Object delegate = invokeMethod(methodName,args);
            // A non-string result, including null, becomes null.
            String result = (delegate instanceof String) ? (String)delegate:null;

            endCall(key,result);

            return result;
        }
        catch (InvocationTargetException e)
        {
            Throwable cause = e.getTargetException();

            if (cause instanceof RuntimeException)
            {
                super.handleRuntime((RuntimeException)cause);
            }
            else if (cause instanceof OdaException)
            {
                super.handleException((OdaException)cause);
            }
            else
            {
                // Causes that no handler covers are rethrown as they are, as in
                // invokeResultSetMethod.
                throw cause;
            }
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }

        return null;
    }

    /**
     * Returns an array of numArgs elements filled with the leading arguments.
     */
    private String[] buildArguments(String arg0, String arg1, String arg2, String arg3,
        int numArgs)
    {
        // Callers here pass 1 to 4. With numArgs 3 the array becomes {arg0, arg1, arg2} and arg3
        // is dropped.
        String[] args = new String[numArgs];

        // A count of zero returns the empty array unchanged.
        if (numArgs == 0)
        {
            return args;
        }
        else if (numArgs >= 1)
        {
            args[0] = arg0;
        }

        if (numArgs >= 2)
        {
            args[1] = arg1;
        }

        if (numArgs >= 3)
        {
            args[2] = arg2;
        }

        if (numArgs == 4)
        {
            args[3] = arg3;
        }

        return args;
    }

    /**
     * Invokes the named method on the wrapped object, using the runtime
     * classes of the arguments as parameter types (String for a null argument).
     */
    private Object invokeMethod(String name, String[] parms)
    throws NoSuchMethodException, IllegalAccessException, InvocationTargetException,
        OdaException
    {
        // A null array counts as zero parameters, which gives empty type and value arrays.
        int numParms = (parms != null) ? parms.length:0;

        Class[] types = new Class[numParms];

        for (int i = 0; i < numParms; i++)
        {
            // parms is a String array, so each non-null element's class is String and null
            // elements are mapped to String too. Every type therefore ends up as String.class; for
            // example, two arguments produce {String, String}.
            types[i] = (parms[i] != null) ? parms[i].getClass():String.class;
        }

        // References are copied into an Object array because the reflective call takes Object
        // values; the strings themselves are not copied.
        Object[] values = new Object[numParms];

        for (int i = 0; i < numParms; i++)
        {
            values[i] = parms[i];
        }

        return findAndInvokeMethod(name,types,values);
    }
}
