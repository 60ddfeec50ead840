/*
 * Wraps a driver's IResultSetMetaData so that each standard metadata query is traced, bracketed by
 * enterCall and exitCall, and has its exceptions passed to handlers inherited from
 * AcOdaDriverObject. The nine interface methods delegate directly to the wrapped object and run
 * exitCall in a finally block, so each enterCall is paired with an exit even when the driver
 * throws. The axis methods have no direct delegate call. They go through invokeIntMethod, which
 * builds int parameter types and boxed arguments, calls findAndInvokeMethod, and returns a
 * per-method default when the lookup fails or the result is not an Integer.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.OdaException;

import java.lang.reflect.InvocationTargetException;

public final class AcOdaResultSetMetaData extends AcOdaDriverObject implements IResultSetMetaData {
    protected AcOdaResultSetMetaData(IResultSetMetaData metaData, AcOdaConnection connection, boolean context) {
        super(metaData, connection, context);
        // The trace text embeds the string forms of the wrapped metadata and the connection;
        // string concatenation renders a null argument as "null" instead of failing.
        traceCall(AcOdaSortSpecInterface.decodeString("") + metaData + AcOdaSortSpecInterface.decodeString("") + connection + AcOdaSortSpecInterface.decodeString(""));
    }

    /**
     * Casts whatever getDriverObject returns back to IResultSetMetaData; each delegating method
     * reaches the driver only through this cast.
     */
    private IResultSetMetaData getMetaData() {
        return (IResultSetMetaData) getDriverObject();
    }

    @Override
    public int getColumnCount() throws OdaException {
        // The trace string is built once before the try, so the same text labels both the call
        // trace and the result trace.
        String trace = AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            // enterCall sits inside the try, so the finally block's exitCall also runs if
            // enterCall itself throws.
            enterCall();
            int result = getMetaData().getColumnCount();
            traceIntResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            // This clause must come before the RuntimeException clause, because
            // UnsupportedOperationException is a RuntimeException subclass and Java rejects the
            // reverse order.
            return unsupportedIntResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            // The int returned here is whatever the inherited handler yields; whether the handler
            // returns or throws is decided there, not in this method.
            return handleRuntimeExceptionInt(e);
        } catch (OdaException e) {
            return handleOdaExceptionInt(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public String getColumnName(int index) throws OdaException {
        // The requested column index is concatenated into the trace so that per-column calls can
        // be told apart in the log.
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            String result = getMetaData().getColumnName(index);
            traceObjectResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedStringResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            return handleRuntimeExceptionString(e);
        } catch (OdaException e) {
            return handleOdaExceptionString(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public String getColumnLabel(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            String result = getMetaData().getColumnLabel(index);
            traceObjectResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedStringResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            return handleRuntimeExceptionString(e);
        } catch (OdaException e) {
            return handleOdaExceptionString(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public int getColumnType(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            int result = getMetaData().getColumnType(index);
            traceIntResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedIntResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            // getColumnType uses the Type handlers rather than the Int handlers used by
            // getColumnCount and getColumnDisplayLength, so its failure result can differ from
            // theirs.
            return handleRuntimeExceptionType(e);
        } catch (OdaException e) {
            return handleOdaExceptionType(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public String getColumnTypeName(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            String result = getMetaData().getColumnTypeName(index);
            traceObjectResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedStringResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            return handleRuntimeExceptionString(e);
        } catch (OdaException e) {
            return handleOdaExceptionString(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public int getColumnDisplayLength(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            int result = getMetaData().getColumnDisplayLength(index);
            traceIntResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedIntResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            return handleRuntimeExceptionInt(e);
        } catch (OdaException e) {
            return handleOdaExceptionInt(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public int getPrecision(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            int result = getMetaData().getPrecision(index);
            traceIntResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedIntResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            // getPrecision and getScale share the Size handlers for both runtime and ODA failures.
            return handleRuntimeExceptionSize(e);
        } catch (OdaException e) {
            return handleOdaExceptionSize(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public int getScale(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            int result = getMetaData().getScale(index);
            traceIntResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            return unsupportedIntResult(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            return handleRuntimeExceptionSize(e);
        } catch (OdaException e) {
            return handleOdaExceptionSize(e);
        } finally {
            exitCall();
        }
    }

    @Override
    public int isNullable(int index) throws OdaException {
        String trace = AcOdaSortSpecInterface.decodeString("") + index + AcOdaSortSpecInterface.decodeString("");
        traceCall(trace);
        try {
            enterCall();
            int result = getMetaData().isNullable(index);
            traceIntResult(trace, result);
            return result;
        } catch (UnsupportedOperationException e) {
            // Unlike the other methods, isNullable only reports its failures; if a report method
            // returns normally, control leaves the try and reaches the fixed fallback below.
            reportUnsupported(e, AcOdaSortSpecInterface.decodeString(""));
        } catch (RuntimeException e) {
            reportRuntimeException(e);
        } catch (OdaException e) {
            reportOdaException(e);
        } finally {
            exitCall();
        }
        // Reached only after a caught exception, because the success path returns inside the try;
        // exitCall in the finally block has already run by this point.
        return 2;
    }

    public int getAxisNumber(int index) throws OdaException, Throwable {
        int[] args = toIntArray(index);
        return invokeIntMethod(AcOdaSortSpecInterface.decodeString(""), args, -1);
    }

    public int getAxisCount() throws OdaException, Throwable {
        // Passing null for the arguments gives a count of zero in invokeIntMethod, so only a
        // parameterless method is looked up; the default here is 0.
        return invokeIntMethod(AcOdaSortSpecInterface.decodeString(""), null, 0);
    }

    public int getAxisStartColumn(int index) throws OdaException, Throwable {
        int[] args = toIntArray(index);
        return invokeIntMethod(AcOdaSortSpecInterface.decodeString(""), args, 0);
    }

    public int getAxisEndColumn(int index) throws OdaException, Throwable {
        int[] args = toIntArray(index);
        return invokeIntMethod(AcOdaSortSpecInterface.decodeString(""), args, 0);
    }

    public int getAxisType(int index) throws OdaException, Throwable {
        int[] args = toIntArray(index);
        return invokeIntMethod(AcOdaSortSpecInterface.decodeString(""), args, 0);
    }

    /**
     * Wraps a single index into the int array that invokeIntMethod expects.
     */
    private int[] toIntArray(int value) {
        int[] array = new int[1];
        array[0] = value;
        return array;
    }

    // Reflectively calls an optional driver method taking int arguments; falls back to the default value
    // when the method is missing, inaccessible, fails, or returns no Integer.
    private int invokeIntMethod(String methodName, int[] intArgs, int defaultValue)
            throws OdaException, Throwable {
        try {
            // A null argument array is treated the same as an empty one.
            int count = intArgs != null ? intArgs.length : 0;
            Class[] paramTypes = new Class[count];
            int j;
            for (j = 0; j < count; j++) {
                // Integer.TYPE is the primitive int class, so the lookup matches a method declared
                // with an int parameter, not one taking Integer.
                paramTypes[j] = Integer.TYPE;
            }
            Object[] args = new Object[count];
            for (j = 0; j < count; j++) {
                // Each int is autoboxed to Integer, the form reflective invocation takes for a
                // primitive parameter.
                args[j] = intArgs[j];
            }
            Object result = findAndInvokeMethod(methodName, paramTypes, args);
            // A null or non-Integer result yields the default value rather than a
            // ClassCastException.
            return (result instanceof Integer) ? ((Integer) result).intValue() : defaultValue;
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever the driver method throws. Runtime and ODA exceptions are
            // unwrapped and reported, and the method falls through to the default if reporting
            // returns normally. Any other Throwable is rethrown unchanged, which is why the method
            // declares Throwable.
            Throwable target = e.getTargetException();
            if (target instanceof RuntimeException) {
                reportRuntimeException((RuntimeException) target);
            } else if (target instanceof OdaException) {
                reportOdaException((OdaException) target);
            } else {
                throw target;
            }
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        }
        // Reached only through one of the catch clauses, since a successful call returns inside
        // the try.
        return defaultValue;
    }
}
