/*
 * Shared machinery for the wrapper classes: a wrapped object and a context flag, a depth counter
 * that changes the thread's context class loader only at the outermost of nested driver calls, and
 * trace lines written through LogManager.logFine with the runtime class name as prefix. Its
 * failure handlers log through LogManager.logException and then throw. The many helper names are
 * aliases whose overloads differ by arity, so beginCall() and endCall() move the scope while
 * beginCall(String) and endCall(String) only trace, and a wrapper needs both. Reflection helpers
 * call public methods on the wrapped object or on the wrapper itself.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.OdaException;
import com.obvivio.oda.util.logging.LogManager;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of every wrapper: holds the wrapped driver object, traces the calls
 * made on it to the ODA log, sets the thread's context class loader to the
 * driver's around each driver call when asked to, and reports failures.
 * The wrappers call its helpers under several names; each name is a call of
 * the one implementation of its meaning.
 */
class AcOdaObject
{
    /**
     * The wrapped driver object; null after the one-argument constructor until setDelegate
     * supplies it.
     */
    private Object target;
    /**
     * When false, enterScope and exitScope leave the thread's context class loader alone.
     */
    private boolean context;
    /**
     * The thread's context class loader saved at the outermost enterScope and put back when the
     * depth returns to zero.
     */
    private ClassLoader callerLoader;
    /**
     * Number of enterScope calls still open; it grows only while context is set and the target is
     * non-null.
     */
    private int scopeDepth;

    AcOdaObject(boolean context)
    {
        this(null,context);
    }

    AcOdaObject(Object target, boolean context)
    {
        this.target = target;
        this.context = context;
    }

    // The wrapped object and the context flag

    Object getTarget()
    {
        return target;
    }

    Object getDriverObject()
    {
        return getTarget();
    }

    void setDelegate(Object target)
    {
        // enterScope reads the target at each call, so scopes entered after this use the new
        // object's class loader.
        this.target = target;
    }

    boolean getContext()
    {
        return context;
    }

    boolean isClientSide()
    {
        return getContext();
    }

    String getLogPrefix()
    {
        // Uses the runtime class, so a trace from an AcOdaConnection is prefixed with
        // com.obvivio.data.factory.AcOdaConnection rather than this base class.
        return getClass().getName();
    }

    // The driver scope: with the context flag set, the driver object's class
    // loader is the thread's context class loader inside it, and the caller's
    // is restored when the outermost scope ends

    void enterScope()
    {
        // Example with context set: the first enter saves the caller's loader and moves the depth
        // from 0 to 1; a nested enter moves it to 2 without saving again, so the saved loader
        // stays the caller's.
        if (context && target != null)
        {
            if (scopeDepth++ == 0)
            {
                callerLoader = Thread.currentThread().getContextClassLoader();
            }
            // A target whose class came from the bootstrap loader gives null here, and null then
            // becomes the context loader.
            Thread.currentThread().setContextClassLoader(target.getClass().getClassLoader());
        }
    }

    void exitScope()
    {
        // The depth test comes before the decrement, so an exit with no counted enter, as when the
        // target was null, leaves the depth at 0; continuing the example, exits take it from 2 to
        // 1 and then to 0, and only the second restores the saved loader.
        if (context && scopeDepth > 0 && --scopeDepth == 0)
        {
            Thread.currentThread().setContextClassLoader(callerLoader);
        }
    }

    /**
     * These paired names all open and close the same scope, so each enter must be matched by one
     * exit of any of these names for the depth to return to zero.
     */
    void startProcess()
    {
        enterScope();
    }

    void endProcess()
    {
        exitScope();
    }

    void beginCall()
    {
        enterScope();
    }

    void endCall()
    {
        exitScope();
    }

    void enterCall()
    {
        enterScope();
    }

    void exitCall()
    {
        exitScope();
    }

    void beginDriverCall()
    {
        enterScope();
    }

    void endDriverCall()
    {
        exitScope();
    }

    // Traces, at the fine level of the ODA log

    private void trace(String kind, String text)
    {
        // Each line is the prefix, a kind word and the text; for example traceReturn with method
        // next and value true logs the prefix followed by: return next = true.
        LogManager.logFine(getLogPrefix()+kind+text);
    }

    void traceCall(String method)
    {
        trace(" call ",method);
    }

    void beginCall(String method)
    {
        // Only traces; the no-argument beginCall is the one that enters the scope.
        traceCall(method);
    }

    void begin(String method)
    {
        traceCall(method);
    }

    void logMethodCalled(String method)
    {
        traceCall(method);
    }

    void traceReturn(String method, Object value)
    {
        // String concatenation prints a null value as null and a primitive through its boxed form.
        trace(" return ",method+" = "+value);
    }

    void endCall(String method, Object value)
    {
        traceReturn(method,value);
    }

    void finishCall(String method, Object value)
    {
        traceReturn(method,value);
    }

    void traceIntResult(String method, int value)
    {
        traceReturn(method,value);
    }

    void traceObjectResult(String method, Object value)
    {
        traceReturn(method,value);
    }

    void logMethodExitAndReturn(String method, Object value)
    {
        traceReturn(method,value);
    }

    void logMethodExitAndReturnInt(String method, int value)
    {
        traceReturn(method,value);
    }

    void logMethodExitAndReturnString(String method, String value)
    {
        traceReturn(method,value);
    }

    void traceVoidReturn(String method)
    {
        trace(" return ",method);
    }

    void endCall(String method)
    {
        // The one-argument endCall traces a return with no value; the no-argument endCall exits
        // the scope instead.
        traceVoidReturn(method);
    }

    void finishCall(String method)
    {
        traceVoidReturn(method);
    }

    void logMethodExitWithMessage(String method, String message)
    {
        trace(" exit ",method+": "+message);
    }

    void finishCall(String method, String message)
    {
        // Overloads are picked by static type: a String second argument selects this exit trace,
        // any other object the return trace of finishCall(String, Object).
        logMethodExitWithMessage(method,message);
    }

    void traceCreation(String method, Object created)
    {
        // Logs with the kind word new, followed by the method text and the created object's text.
        trace(" new ",method+" = "+created);
    }

    // Failures: each is logged and thrown on; the return types of the typed
    // names only let a caller write "return handleX(e)"

    void handleUnsupported(UnsupportedOperationException e, String method)
    {
        LogManager.logException(e);
        // The new exception carries the method text as its message and the original as its cause,
        // so the report names the wrapper's method.
        throw new UnsupportedOperationException(method,e);
    }

    void handleRuntime(RuntimeException e)
    {
        LogManager.logException(e);
        // Rethrows the same object, so its stack trace still points into the driver.
        throw e;
    }

    protected void handleException(OdaException e) throws OdaException
    {
        LogManager.logException(e);
        throw e;
    }

    void handleException(RuntimeException e)
    {
        // Selected when the argument's static type is RuntimeException; an OdaException argument
        // goes to the protected overload above instead.
        handleRuntime(e);
    }

    void finishCall(UnsupportedOperationException e, String method)
    {
        handleUnsupported(e,method);
    }

    void finishCall(RuntimeException e)
    {
        handleRuntime(e);
    }

    void finishCall(OdaException e) throws OdaException
    {
        handleException(e);
    }

    boolean finishBooleanCall(UnsupportedOperationException e, String method)
    {
        handleUnsupported(e,method);
        // The false here, like the 0 and null of the int and String variants below, follows a call
        // that always throws, so none of these values reaches a caller.
        return false;
    }

    boolean finishBooleanCall(RuntimeException e)
    {
        handleRuntime(e);
        return false;
    }

    boolean finishBooleanCall(OdaException e) throws OdaException
    {
        handleException(e);
        return false;
    }

    int finishIntCall(UnsupportedOperationException e, String method)
    {
        handleUnsupported(e,method);
        return 0;
    }

    int finishIntCall(RuntimeException e)
    {
        handleRuntime(e);
        return 0;
    }

    int finishIntCall(OdaException e) throws OdaException
    {
        handleException(e);
        return 0;
    }

    int finishParameterTypeCall(UnsupportedOperationException e, String method)
    {
        return finishIntCall(e,method);
    }

    int finishParameterTypeCall(RuntimeException e)
    {
        return finishIntCall(e);
    }

    int finishParameterTypeCall(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    boolean handleUnsupportedBoolean(UnsupportedOperationException e, String method)
    {
        return finishBooleanCall(e,method);
    }

    int handleUnsupportedInt(UnsupportedOperationException e, String method)
    {
        return finishIntCall(e,method);
    }

    String handleUnsupportedString(UnsupportedOperationException e, String method)
    {
        handleUnsupported(e,method);
        return null;
    }

    void handleUnsupportedOp(UnsupportedOperationException e, String method)
    {
        handleUnsupported(e,method);
    }

    int handleUnsupportedOpForInt(UnsupportedOperationException e, String method)
    {
        return finishIntCall(e,method);
    }

    String handleUnsupportedOpForString(UnsupportedOperationException e, String method)
    {
        return handleUnsupportedString(e,method);
    }

    int handleUnsupportedOpForType(UnsupportedOperationException e, String method)
    {
        return finishIntCall(e,method);
    }

    int unsupportedIntResult(UnsupportedOperationException e, String method)
    {
        return finishIntCall(e,method);
    }

    String unsupportedStringResult(UnsupportedOperationException e, String method)
    {
        return handleUnsupportedString(e,method);
    }

    void reportUnsupported(UnsupportedOperationException e, String method)
    {
        handleUnsupported(e,method);
    }

    boolean handleRuntimeExceptionBoolean(RuntimeException e)
    {
        return finishBooleanCall(e);
    }

    boolean handleRuntimeBoolean(RuntimeException e)
    {
        return finishBooleanCall(e);
    }

    int handleRuntimeExceptionInt(RuntimeException e)
    {
        return finishIntCall(e);
    }

    int handleRuntimeInt(RuntimeException e)
    {
        return finishIntCall(e);
    }

    int handleRuntimeExceptionType(RuntimeException e)
    {
        return finishIntCall(e);
    }

    int handleRuntimeExceptionSize(RuntimeException e)
    {
        return finishIntCall(e);
    }

    String handleRuntimeExceptionString(RuntimeException e)
    {
        handleRuntime(e);
        return null;
    }

    String handleRuntimeString(RuntimeException e)
    {
        return handleRuntimeExceptionString(e);
    }

    void handleError(RuntimeException e)
    {
        handleRuntime(e);
    }

    int handleErrorForInt(RuntimeException e)
    {
        return finishIntCall(e);
    }

    int handleErrorForSize(RuntimeException e)
    {
        return finishIntCall(e);
    }

    int handleErrorForType(RuntimeException e)
    {
        return finishIntCall(e);
    }

    String handleErrorForString(RuntimeException e)
    {
        return handleRuntimeExceptionString(e);
    }

    void reportRuntimeException(RuntimeException e)
    {
        handleRuntime(e);
    }

    boolean handleOdaExceptionBoolean(OdaException e) throws OdaException
    {
        return finishBooleanCall(e);
    }

    boolean handleExceptionBoolean(OdaException e) throws OdaException
    {
        return finishBooleanCall(e);
    }

    int handleOdaExceptionInt(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    int handleExceptionInt(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    int handleOdaExceptionType(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    int handleOdaExceptionSize(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    String handleOdaExceptionString(OdaException e) throws OdaException
    {
        handleException(e);
        return null;
    }

    String handleExceptionString(OdaException e) throws OdaException
    {
        return handleOdaExceptionString(e);
    }

    void handleOdaError(OdaException e) throws OdaException
    {
        handleException(e);
    }

    int handleOdaErrorForInt(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    int handleOdaErrorForSize(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    int handleOdaErrorForType(OdaException e) throws OdaException
    {
        return finishIntCall(e);
    }

    String handleOdaErrorForString(OdaException e) throws OdaException
    {
        return handleOdaExceptionString(e);
    }

    void reportOdaException(OdaException e) throws OdaException
    {
        handleException(e);
    }

    // Reflection

    /**
     * Calls the named public method of the wrapped object.
     */
    Object findAndInvokeMethod(String name, Class[] types, Object[] values)
    throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
    {
        // Calls the wrapped object without tracing; an exception thrown by the called method
        // surfaces as an InvocationTargetException whose cause is that exception.
        return invokeMethod(name,types,values,true,false);
    }

    /**
     * Calls the named public method of the wrapped object, or of this wrapper
     * when onTarget is false; traces the call when trace is true.
     */
    Object invokeMethod(String name, Class[] types, Object[] values, boolean onTarget, boolean trace)
    throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
    {
        // With onTarget true and no target set, getClass on null throws NullPointerException.
        Object object = onTarget ? getTarget():this;

        if (trace)
        {
            traceCall(name);
        }

        // getMethod finds only public methods, inherited ones included, whose parameter types
        // equal the given array exactly, and throws NoSuchMethodException otherwise.
        Object result = object.getClass().getMethod(name,types).invoke(object,values);

        if (trace)
        {
            // The return is traced only when invoke returns normally; a thrown exception leaves
            // just the call trace.
            traceReturn(name,result);
        }

        return result;
    }
}
