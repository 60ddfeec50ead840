/*
 * Wraps a driver IStatement so that nearly every call runs inside the same bracket: begin with a
 * call description, startProcess, the delegated driver call, finishCall with the result or the
 * caught exception, and endProcess in a finally block. Lifecycle state lives in the prepared,
 * executed and resultSetCached flags and in pendingResultSet. prepareStatement sets prepared and
 * registers the statement with the connection, while close and every re-prepare unregister it and
 * clear the flags first. Execution, result and parameter metadata, parameter setters and
 * setSortSpec refuse to run until prepare has succeeded. Driver result sets and metadata come back
 * wrapped in AcOda classes that share this statement's connection and client-side flag.
 */
package com.obvivio.data.factory;

import com.obvivio.data.AcCdaDriverResources;
import com.obvivio.oda.IParameterMetaData;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.IRowSet;
import com.obvivio.oda.IStatement;
import com.obvivio.oda.IStreamedResultSet;
import com.obvivio.oda.OdaException;
import com.obvivio.oda.SortSpec;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Properties;

/**
 * The wrapped driver statement, the connection and the client-side flag go to AcOdaDriverObject
 * through super. They are read back through getDriverObject, getDriverConnection and isClientSide.
 * This class adds only the query text and the execution state.
 */
public class AcOdaStatement extends AcOdaDriverObject implements IStatement {
    /**
     * Query text given at construction. getDataSetMetaData passes it to the connection, and close
     * sets it to null. prepare and the query-taking execute calls do not update it.
     */
    private String queryText;
    // State
    private boolean prepared; // whether prepare has been called with a query.
    /**
     * Set by runQuery once the driver's executeQuery returns. runExecute sets it from the driver's
     * execute result, or to true in the cached path. resetResults clears it before every run.
     */
    private boolean executed; // whether execute has been attempted
    /**
     * True when runExecute took the all-in-one path. getResultSet then serves pendingResultSet
     * instead of asking the driver, and getMoreResults reports false.
     */
    private boolean resultSetCached;
    /**
     * Raw driver result set from that all-in-one executeQuery. It may be null if the driver
     * returned none, and getResultSet clears it after handing it out once.
     */
    private IResultSet pendingResultSet;
    
    /**
     * Starts unprepared even though queryText is already known. prepare, or a query-taking execute
     * or metadata call, must run before the no-argument execution methods will work.
     */
    protected AcOdaStatement(IStatement realStmt, AcOdaConnection conn,
            String queryText, boolean isClientSide) {
        super(realStmt, conn, isClientSide);    
         
        // The description passed to begin and finishCall embeds the string forms of the driver
        // statement, the connection and the query text.
        String methodName = AcOdaSortSpecInterface.decodeString("") + realStmt
            + AcOdaSortSpecInterface.decodeString("") + conn
            + AcOdaSortSpecInterface.decodeString("") + queryText
            + AcOdaSortSpecInterface.decodeString("");

        begin( methodName );
        
        this.prepared = false;
        this.executed = false;
        this.queryText = queryText;
        this.resultSetCached = false;
        this.pendingResultSet = null;

        // finishCall receives the new wrapper itself as the result of the construction call.
        finishCall(methodName, this);
    }
    
    /**
     * Casts the object held by AcOdaDriverObject back to IStatement. This holds because the
     * constructor hands super an IStatement.
     */
    protected IStatement getStatement()
    {
        return (IStatement)getDriverObject();
    }
    
    /**
     * Asks the connection about the construction-time queryText, not the text most recently passed
     * to prepare. runExecute uses this metadata to choose its execution path.
     */
    protected AcOdaDSMetaData getDataSetMetaData() 
                throws OdaException{
        return getDriverConnection().getDataSetMetaData(queryText);
    }
    
    protected boolean isPrepared() {
        return prepared;
    }
    
    protected boolean isExecuted() {
        return executed;
    }
    
    /**
     * True only while the last execute took the all-in-one path and resetResults has not run
     * since.
     */
    protected boolean hasCachedResultSet() {
        return resultSetCached;
    }
    
    ///////////////////////////////////////////
    // Private methods
    
    private void unregisterAndReset()
    {
        // Unregistering and clearing prepared happen together. A statement whose re-prepare then
        // fails therefore stays both unregistered and unprepared.
        getDriverConnection().unregisterStatement(this);
        prepared = false;
        resetResults();
    }
    /**
     * Clears only execution state and keeps prepared, so each run can start fresh without a new
     * prepare. Dropping pendingResultSet means a result from an earlier execute can no longer be
     * fetched through getResultSet.
     */
    private void resetResults()
    {
        executed = false;
        resultSetCached = false;
        pendingResultSet = null;
    }

    ///////////////////////////////////////////
    // IStatement interface
    
    @Override
    public void prepare(String query) throws OdaException
    {
        // The description embeds the query text. A null query is written as null by string
        // concatenation.
        String methodName = AcOdaSortSpecInterface.decodeString("") + query
                + AcOdaSortSpecInterface.decodeString("");

        begin( methodName );

        // This name is built before the try so that an UnsupportedOperationException from the
        // driver is reported under the prepare operation.
        String unsupportedMethodName = AcOdaSortSpecInterface.decodeString("");
        try 
        {
            // The endProcess in finally runs whether prepareStatement succeeds or one of the three
            // exception kinds is caught.
            startProcess();
            prepareStatement( query );
        }
        catch (UnsupportedOperationException ex)
        {
            // set original method name to be reported in exception
            finishCall( ex, unsupportedMethodName );
        }
        catch(RuntimeException e)
        {
            // Runtime exceptions and OdaExceptions each go to their own finishCall overload. If
            // that call returns, control continues through finally to the closing finishCall.
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }

        // Reached after success, or after a catch branch whose finishCall returned instead of
        // throwing.
        finishCall( methodName );
    }
    
    private void prepareStatement( String query )
            throws OdaException
    {
        // Used only to re-label the call when the reflection fallback is taken.
        String methodInfo = AcOdaSortSpecInterface.decodeString("") + query
                + AcOdaSortSpecInterface.decodeString("");
        try 
        {
            // Clears all state first, so a failed prepare leaves the statement unprepared rather
            // than keeping the previous query's flags. A null query raises
            // IllegalArgumentException, and isPrepareAllowed returning false raises
            // ERR_MAX_STATEMENTS. Neither is caught here; both reach the public caller's handlers.
            unregisterAndReset();
            
            // check if the query is null
            if( query == null )
                throw new IllegalArgumentException( query );
            
            // prepare only if the driver connection allows it
            if( this.getDriverConnection().isPrepareAllowed() )
                getStatement().prepare( query );
            else
                throw newException( AcCdaDriverResources.ERR_MAX_STATEMENTS );
        }
        catch( AbstractMethodError e )
        {
            // driver lacks the method; fall back to reflection
            finishCall( methodInfo, AcOdaSortSpecInterface.decodeString("") );
            // The JVM raises AbstractMethodError when the driver class does not implement
            // prepare(String). The same call is then attempted by reflection, and on return the
            // code continues to set prepared and register as usual.
            prepareViaReflection( query, AcOdaSortSpecInterface.decodeString("") );
        }    

        // Within this class, registration and prepared move together. They are set here in this
        // order and cleared together in unregisterAndReset.
        prepared = true;     // statement prepared or re-prepared
        
        // register with the driver connection
        getDriverConnection().registerStatement( this );
    }
    
    /**
     * Calls a one-String-argument method through invokeMethod, with the query as the argument, and
     * reads its return value as a Boolean. prepareMethod is the name used when an
     * UnsupportedOperationException has to be reported.
     */
    private void prepareViaReflection( String query, String prepareMethod) throws OdaException {
        try
        {
            // paramTypes and params must line up one to one: a single String parameter that
            // receives query.
            Class[] paramTypes = new Class[] { String.class };
            Object[] params = new Object[] { query };

            // attempts to invoke the prepare method by reflection
            Boolean success = (Boolean) invokeMethod( AcOdaSortSpecInterface.decodeString(""), paramTypes, params, true, false);
            // A false result becomes an ERR_PREPARE_FAILED OdaException reported through
            // finishCall.
            if( success == false )
            {
                finishCall( newException( AcCdaDriverResources.ERR_PREPARE_FAILED ) );
            }
        }
        catch ( NoSuchMethodException e )
        {
            // A lookup failure becomes ERR_PREPARE_FAILED, with the reflection exception kept as
            // the cause.
            finishCall( newExceptionWithCause( AcCdaDriverResources.ERR_PREPARE_FAILED, e ) );
        }
        catch( IllegalAccessException e)
        {
            // An access failure is handled the same way as a lookup failure, keeping the
            // reflection exception as the cause.
            finishCall( newExceptionWithCause( AcCdaDriverResources.ERR_PREPARE_FAILED, e ) );
        }
        catch( InvocationTargetException e)
        {
            // Reflection wraps whatever the invoked method threw, so the wrapper is removed and
            // the driver's own exception is reported. An UnsupportedOperationException goes under
            // prepareMethod, another RuntimeException goes as is, and anything else is cast to
            // OdaException.
            Throwable targetEx = e.getTargetException();
            if( targetEx instanceof UnsupportedOperationException)
                finishCall( (UnsupportedOperationException)targetEx, prepareMethod ); // report originating method
            else if( targetEx instanceof RuntimeException)
                finishCall( (RuntimeException)targetEx );
            else
                finishCall( (OdaException)targetEx );
        }
   
    }

    /**
     * Passes the name and value straight to the driver. Unlike the parameter setters it has no
     * prepared check, so it works on a freshly built statement.
     */
    @Override
    public void setProperty(String name, String valueStr) throws OdaException {
        String methodName = AcOdaSortSpecInterface.decodeString("") + name
            + AcOdaSortSpecInterface.decodeString("") + valueStr
            + AcOdaSortSpecInterface.decodeString("");
            
        begin( methodName );

        try 
        {
            startProcess();
            getStatement().setProperty(name, valueStr);
            // The description finishCall runs only on success. Each failure path reports through
            // the exception overloads instead.
            finishCall( methodName );
        }
        catch (UnsupportedOperationException ex)
        {
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }
    
    /**
     * Same delegation as setProperty but with a whole Properties object. There is no prepared
     * check, and the props reference is passed on as given.
     */
    @Override
    public void setPropertyInfo(Properties props) throws OdaException {
        String methodName = AcOdaSortSpecInterface.decodeString("") + props
            + AcOdaSortSpecInterface.decodeString("");
            
        begin( methodName );

        try 
        {
            startProcess();
            getStatement().setPropertyInfo(props);
            finishCall( methodName );
        }
        catch (UnsupportedOperationException ex)
        {
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    
    @Override
    public void close() throws OdaException
    {
        // close takes no arguments, so its description carries no argument text.
        begin( AcOdaSortSpecInterface.decodeString("") );

        try 
        {
            startProcess();
            // The driver statement is closed before the wrapper state is touched. If the driver
            // close throws, unregisterAndReset and the queryText reset are skipped.
            getStatement().close();
            unregisterAndReset();
            // Cleared last, after both the driver close and the unregistering have returned.
            queryText = null;
            finishCall( AcOdaSortSpecInterface.decodeString("") );
        }
        catch (UnsupportedOperationException ex)
        {
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") );
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }
    
    /**
     * Sets the number of rows to fetch at a time for a ResultSet
     * generated by this Statement.  The size is a hint to the driver.
     *
     * @param rows Number of rows to fetch
     */
    @Override
    public void setFetchSize( long rows) throws OdaException
    {
        // This method has no catch clauses because applyFetchSize handles driver exceptions
        // itself. The try/finally only guarantees endProcess.
        begin( AcOdaSortSpecInterface.decodeString("") );
        try
        {
            startProcess();
            applyFetchSize( rows );
        }
        finally
        {
            endProcess();
        }
        // Runs after endProcess and outside the try, so it is reached only if applyFetchSize
        // returned.
        finishCall( AcOdaSortSpecInterface.decodeString("") );
    }

    /**
     * Attempts to call the set fetch size method with the given value,
     * regardless of per call class data.
     * Handles any exception from that call.
     */
    private void applyFetchSize( long rows )
            throws OdaException
    {
        // Shared by setFetchSize and the setMaxRows fallback, so it does no begin or startProcess
        // of its own. The caller's bracket covers it.
        try 
        {
            // rows is a long. When setMaxRows falls back here, its int argument is widened to long
            // without change, so 1000 stays 1000.
            getStatement().setFetchSize( rows );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
    }
    
    /**
     * Gets the number of rows to fetch at a time for a ResultSet
     * generated by this Statement.
     *
     * @return  Number of rows currently set to fetch
     */
    @Override
    public long getFetchSize()throws OdaException
    {
        // queryFetchSize handles driver errors itself, so this method has only try/finally.
        begin( AcOdaSortSpecInterface.decodeString("") );
        try
        {
            startProcess();
            // The value is reported to finishCall and returned inside the try. endProcess in
            // finally then runs after the return value is fixed.
            long rows = queryFetchSize();
            finishCall( AcOdaSortSpecInterface.decodeString(""), rows );
            return rows;
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * Attempt to call the get fetch size method, without any per call set up 
     * or verification.
     * Handles any exception from that call.
     */
    private long queryFetchSize()
            throws OdaException
    {
        // Also used by getMaxRows as its fallback when the driver lacks getMaxRows.
        try 
        {
            return getStatement().getFetchSize();
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        // Reached only when a catch branch's finishCall returned instead of throwing. Zero is then
        // given back as the fetch size.
        return 0;
    }
    
    /**
     * If the driver supports setting max rows, sets the number of
     * rows to take from the query.
     *
     * @param rows Maximum number of rows to include in a ResultSet
     */
    @Override
    public void setMaxRows( int rows )
        throws OdaException
    {
        // The description embeds rows, so the reported call shows the requested limit.
        String methodInfo = AcOdaSortSpecInterface.decodeString("") + rows 
                              + AcOdaSortSpecInterface.decodeString("");
        begin( methodInfo );

       try 
        {
            startProcess();
            // Unlike setFetchSize, this driver call is covered by this method's own catch clauses.
            getStatement().setMaxRows( rows );
        }
        catch( AbstractMethodError e )
        {
           // Try to use setFetchSize instead
            // re-set original method name to be reported in abort exception
            finishCall( methodInfo, AcOdaSortSpecInterface.decodeString("") );
            // A driver built without setMaxRows raises AbstractMethodError. The limit is then sent
            // as a fetch size, which the driver treats as a hint rather than a row cap. Exceptions
            // from applyFetchSize are handled inside it, not by the catches below.
            applyFetchSize( rows );
        }
        catch(UnsupportedOperationException ex){
            // re-set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") );  
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    
        // Reached after the direct call or the fallback succeeds, or when a catch branch's
        // finishCall returned.
        finishCall( methodInfo );
    }
    
    /**
     * Gets the value of maximum rows.  If the driver does not support
     * getting max rows, returns zero.
     *
     * @return  Number of rows currently set to take from the query
     */
    @Override
    public int getMaxRows( )
        throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );

        // Starts at zero, so any failure branch whose finishCall returns leaves 0 as the result.
        int iMaxRows = 0;

        try 
        {
            startProcess();
            iMaxRows = getStatement().getMaxRows();
        }
        catch( AbstractMethodError e )
        {
           // Fall back to the driver's fetch size.
            // re-set original method name to be reported in abort exception
            finishCall( AcOdaSortSpecInterface.decodeString(""),
                    AcOdaSortSpecInterface.decodeString("") );
            // queryFetchSize returns a long, and Math.round takes it through its float overload,
            // yielding an int. For example, a fetch size of 500 becomes a max-rows value of 500.
            iMaxRows = Math.round( queryFetchSize() );
        }
        catch(UnsupportedOperationException ex){
            // re-set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") );  
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    
        // Both the successful and the fallback values are reported here before being returned.
        finishCall( AcOdaSortSpecInterface.decodeString(""), iMaxRows );

        return iMaxRows;
    }
    
    @Override
    public IResultSetMetaData getMetaData() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );

        // Stays null if the driver supplies no metadata.
        AcOdaResultSetMetaData resultSetMetaData = null;
        try 
        {
            startProcess();
            // Needs prepare but not execution, so result metadata can be read before any query
            // runs.
            resultSetMetaData = createResultSetMetaData();
            finishCall( AcOdaSortSpecInterface.decodeString(""), resultSetMetaData );
        }
        catch(UnsupportedOperationException ex)
        {
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            // Failure branches return null from inside the catch. finally still runs endProcess
            // before the method returns.
            return null; 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e );
            return null;
        }
        finally
        {
            endProcess();
        }        
        // May be null on success too, when the driver returned no metadata.
        return resultSetMetaData;
    }

    private AcOdaResultSetMetaData createResultSetMetaData()
            throws OdaException
    {
        // Fails with ERR_RESULT_METADATA_BEFORE_PREPARE; an earlier execute is not required.
        if( ! isPrepared() )
            throw newException( AcCdaDriverResources.ERR_RESULT_METADATA_BEFORE_PREPARE );
        IResultSetMetaData driverRSMetaData = getStatement().getMetaData();
        // A null from the driver is passed through as null and never wrapped.
        if( driverRSMetaData == null )
            return null; // driver returned no metadata
        
        // The wrapper gets the same connection and client-side flag as this statement.
        return new AcOdaResultSetMetaData( driverRSMetaData,
                getDriverConnection(), isClientSide() );
    }    

    /**
     * Prepares the given query and gets the meta data of its result set.
     *
     * @return Value will be null if the driver returns no meta data
     */
    @Override
    public IResultSetMetaData getMetaData( String query )
            throws OdaException
    {
        // The description embeds the query being prepared.
        final String methodName = AcOdaSortSpecInterface.decodeString("") + query
                                + AcOdaSortSpecInterface.decodeString("");        
        begin( methodName );
    
        AcOdaResultSetMetaData resultSetMetaData = null;
        try 
        {
            startProcess();
            // Re-prepares even if this statement was already prepared, which discards execution
            // state and any cached result. The metadata then describes the new query.
            prepareStatement( query );
            resultSetMetaData = createResultSetMetaData();
            // Reported only after both the prepare and the metadata read succeed.
            finishCall( methodName, resultSetMetaData );        
        }
        catch(UnsupportedOperationException ex)
        {
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            return null; 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e );
            return null;
        }
        finally
        {
            endProcess();
        }        
        return resultSetMetaData;  
    }

    @Override
    public IResultSet executeQuery() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );

        AcOdaResultSet odaResultSet = null;
        try
        {
            startProcess();
            // runQuery does the prepared check, the driver call and the wrapping; this method adds
            // only the bracket and the error handling.
            odaResultSet = runQuery();
            finishCall( AcOdaSortSpecInterface.decodeString(""), odaResultSet );        
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") );  
            return null;
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e ); 
            return null;
        }
        finally
        {
            endProcess();
        }        
    
        // Null when the driver returned no result set or a catch branch's finishCall returned.
        return odaResultSet;
    }
    private AcOdaResultSet runQuery() throws OdaException
    {
        // Raw driver object, kept unwrapped until its interfaces are checked below.
        IResultSet realResultSet;
        AcOdaResultSet result = null;

        // discard cached result set and reset flags if any
        resetResults();
        // resetResults has already run, so even a refused call drops any result cached by an
        // earlier execute.
        if( ! isPrepared() )
            throw newException( AcCdaDriverResources.ERR_EXECUTE_BEFORE_PREPARE );
        
        // executed is set only after the driver call returns, so a throwing executeQuery leaves it
        // false.
        realResultSet = getStatement().executeQuery(); 
        executed = true;
        // A null driver result set gives a null return value but still counts as executed.
        if ( realResultSet == null )
            return null;

       // Support row set and streamed result set interfaces
       if( realResultSet instanceof IRowSet )
       {
           // IRowSet is checked first, so a driver object implementing both IRowSet and
           // IStreamedResultSet is wrapped as a row set.
           result = new AcOdaRowSet( (IRowSet)realResultSet, getDriverConnection(), isClientSide() );
       }
       else if( !( realResultSet instanceof IStreamedResultSet ) )
       {
           // Anything that is neither an IRowSet nor an IStreamedResultSet gets the plain wrapper.
           result = new AcOdaResultSet( realResultSet, getDriverConnection(), isClientSide() );
       }
       else
       {
           // Only result sets that are streamed and not row sets reach this branch.
           result = new AcOdaStreamedResultSet( (IStreamedResultSet)realResultSet, getDriverConnection(), isClientSide() );
       }

       return result;
    }
    
    
    /**
     * Prepares and runs in one step. Unlike the no-argument form, it calls finishCall only on its
     * failure paths.
     */
    @Override
    public IResultSet executeQuery( String query )
            throws OdaException
    {
        String methodName = AcOdaSortSpecInterface.decodeString("") + query
                                + AcOdaSortSpecInterface.decodeString("");        
        begin( methodName );
    
        AcOdaResultSet result = null;
        try
        {
            startProcess();
            // The same re-prepare as getMetaData(String), so earlier execution state is discarded
            // before the run.
            prepareStatement( query );
            
            result = runQuery();
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            return null;
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e ); 
            return null;
        }
        finally
        {
            endProcess();
        }        
        return result;
    }

    @Override
    public boolean execute() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );

        try 
        {
            startProcess();
            // runExecute's return value is not used here. The executed field it set is what gets
            // reported and returned.
            runExecute();
            finishCall( AcOdaSortSpecInterface.decodeString(""), executed );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            return finishBooleanCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            // finishBooleanCall supplies the boolean to return when the call fails.
            return finishBooleanCall( e );
        }
        catch(OdaException e)
        {
            return finishBooleanCall( e ); 
        }
        finally
        {
            endProcess();
        }        
        
        // Reached only on success, since every catch branch returns.
        return executed;
    }
    
    private boolean runExecute() throws OdaException
    {
        // discard cached result set and reset flags if any
        resetResults();

        // Checked after resetResults, so a refused call still discards an earlier cached result.
        if( ! isPrepared() )
            throw newException( AcCdaDriverResources.ERR_EXECUTE_BEFORE_PREPARE );
        
        // Let it do all-in-one call, except for drivers which has multiple 
        // result sets or named result sets
        boolean hasMultipleResultSets = getDataSetMetaData().isMultipleResultSetsSupported();
        // Both flags come from data set metadata for queryText, fetched through two separate
        // getDataSetMetaData calls.
        boolean hasNamedResultSets = getDataSetMetaData().isNamedResultSetsSupported();
        // A driver reporting multiple or named result sets goes through execute, and later
        // getResultSet and getMoreResults ask the driver. A driver reporting neither has
        // executeQuery run now, with the result parked in pendingResultSet.
        if ( hasMultipleResultSets || hasNamedResultSets ) {
            // executed takes the driver's boolean here, so it can be false after a call that did
            // not throw.
            executed = getStatement().execute();
        }
        else 
        {
            // In this path executed is true even when executeQuery returned null. getResultSet
            // then hands out that null.
            pendingResultSet = getStatement().executeQuery();
            resultSetCached = true;
            executed = true;
        }
        return executed;
    }
    
    /**
     * Returns runExecute's result directly from inside the try. No finishCall is made on success.
     */
    @Override
    public boolean execute(String query) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("") + query
                              + AcOdaSortSpecInterface.decodeString("");

        begin( methodInfo );

        try 
        {
            startProcess();
            // The same re-prepare as the other query-taking methods, so earlier execution state is
            // cleared twice: by prepareStatement and by runExecute.
            prepareStatement( query );
            return runExecute();
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            return false;
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return false;
        }
        catch(OdaException e)
        {
            finishCall( e );
            return false;
        }
        finally
        { 
            endProcess();
        }
    }
    
    @Override
    public IResultSet getResultSet() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );

         // Stays null when nothing is pending or the driver has no current result set.
         AcOdaResultSet result = null;
         
        try
        {
            startProcess();
            // previous all-in-one case executes the result set to be the pending result set
            if(resultSetCached)
            {
                // A cached null yields null, but the cache is still consumed below.
                // resultSetCached stays true after pendingResultSet is cleared, so a second call
                // returns null instead of reaching the driver.
                if(pendingResultSet == null)
                {
                    result = null;
                }
                else
                {
                   // Uses the same IRowSet-first wrapping order as runQuery.
                   if( pendingResultSet instanceof IRowSet )
                   {
                       result = new AcOdaRowSet( (IRowSet)pendingResultSet, getDriverConnection(), isClientSide() );
                   }
                   else if( !( pendingResultSet instanceof IStreamedResultSet ) )
                   {
                       result = new AcOdaResultSet( pendingResultSet, getDriverConnection(), isClientSide() );
                   }
                   else
                   {
                       result = new AcOdaStreamedResultSet( (IStreamedResultSet)pendingResultSet,
                               getDriverConnection(), isClientSide() );
                   }
                }
                // clear pending result set
                pendingResultSet = null;
            }
            else
            {
                // On this non-cached path the driver's result set always gets the plain
                // AcOdaResultSet wrapper, whatever interfaces it implements.
                IResultSet rs = getStatement().getResultSet();
                if ( rs != null )
                    result = new AcOdaResultSet(rs, getDriverConnection(), isClientSide());
            }
            finishCall( AcOdaSortSpecInterface.decodeString(""), result );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            return null;
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e ); 
            return null;
        }
        finally
        {
            endProcess();
        }        


        return result;
    }

    @Override
    public boolean getMoreResults() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );
        // Starts at false; the cached path leaves it there.
        boolean moreResults = false;
        try
        {
            startProcess();
            // support one result set per execution
            if(resultSetCached)
            {
                // The cached path produced exactly one result set, so there is never a further one
                // to move to.
                moreResults = false;
            }
            else
            {
                // Only the multiple or named result set path reaches the driver.
                moreResults = getStatement().getMoreResults();
            }
            finishCall( AcOdaSortSpecInterface.decodeString(""), moreResults );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            return finishBooleanCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            // This failure value is assigned and returned after the finally block, while the
            // unsupported branch above returns directly.
            moreResults = finishBooleanCall( e );
        }
        catch(OdaException e)
        {
            moreResults = finishBooleanCall( e ); 
        }
        finally
        {
            endProcess();
        }        
        return moreResults;
    }

    @Override
    public void clearInParameters() throws OdaException {
        begin( AcOdaSortSpecInterface.decodeString("") );

        try 
        {
            startProcess();
            
            // There is no prepared check here, unlike the typed setters.
            getStatement().clearInParameters();
            finishCall( AcOdaSortSpecInterface.decodeString("") );
        }
        catch( AbstractMethodError e )
        {
            // driver lacks the method; report it as unsupported
            finishCall( AcOdaSortSpecInterface.decodeString(""),
                    AcOdaSortSpecInterface.decodeString("") );
            
            // A missing driver method is turned into an UnsupportedOperationException reported
            // under this method's name. It surfaces the same way as a driver that declares the
            // operation unsupported. AbstractMethodError is an Error, so the RuntimeException
            // catch below would not see it.
            finishCall( new UnsupportedOperationException(),
                    AcOdaSortSpecInterface.decodeString("") );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }       
    }

    /**
     * Each typed setter follows one pattern. The description names the parameter and the value,
     * ensureParameterSettable refuses the call before prepare, and the value goes to the driver as
     * given.
     */
    @Override
    public void setInt(String paramName, int value) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                                + paramName
                                + AcOdaSortSpecInterface.decodeString("") + value 
                                + AcOdaSortSpecInterface.decodeString("");
        begin( methodInfo );

        try 
        {
            startProcess();
            // Checked inside the try, so the ERR_SET_INPUT_BEFORE_PREPARE exception goes through
            // the same OdaException catch as driver errors.
            ensureParameterSettable();
            getStatement().setInt(paramName, value);
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * Index form of the name-based setter. The index is passed on without any range check in this
     * class.
     */
    @Override
    public void setInt(int parameterId, int value) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                                + parameterId
                                + AcOdaSortSpecInterface.decodeString("") + value 
                                + AcOdaSortSpecInterface.decodeString("");
                                
        begin( methodInfo );
                                
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setInt(parameterId, value);
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * The double enters the description through Java's default conversion, so 2.5 appears as 2.5
     * and 1e20 appears as 1.0E20.
     */
    @Override
    public void setDouble(String paramName, double value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                                + paramName
                                + AcOdaSortSpecInterface.decodeString("") + value 
                                + AcOdaSortSpecInterface.decodeString("");
        begin( methodInfo );

        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setDouble( paramName, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * Index form of setDouble, with the same prepared check and the same error handling.
     */
    @Override
    public void setDouble(int parameterId, double value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                                + parameterId
                                + AcOdaSortSpecInterface.decodeString("") + value 
                                + AcOdaSortSpecInterface.decodeString("");
                                
        begin( methodInfo );
                                
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setDouble( parameterId, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }
    
    /**
     * A null value is passed on to the driver. String concatenation writes it as null in the
     * description, without throwing.
     */
    @Override
    public void setBigDecimal(String paramName, BigDecimal value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                            + paramName
                            + AcOdaSortSpecInterface.decodeString("") + value 
                            + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );

        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setBigDecimal( paramName, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * Index form of setBigDecimal. A null value reaches the driver the same way as in the name
     * form.
     */
    @Override
    public void setBigDecimal(int parameterId, BigDecimal value)
            throws OdaException
    {

        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                                + parameterId
                                + AcOdaSortSpecInterface.decodeString("") + value 
                                + AcOdaSortSpecInterface.decodeString("");
                                
        begin( methodInfo );
                                
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setBigDecimal( parameterId, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * The string value is embedded in the description verbatim, so long values make long
     * descriptions.
     */
    @Override
    public void setString(String paramName, String value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                        + paramName
                        + AcOdaSortSpecInterface.decodeString("") + value 
                        + AcOdaSortSpecInterface.decodeString("");
                        
        begin( methodInfo );

        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setString( paramName, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * Index form of setString, with the same prepared check.
     */
    @Override
    public void setString(int parameterId, String value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                        + parameterId
                        + AcOdaSortSpecInterface.decodeString("") + value 
                        + AcOdaSortSpecInterface.decodeString("");
                        
        begin( methodInfo );
                        
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setString( parameterId, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }
    /**
     * The java.sql.Date value appears in the description through its toString, in yyyy-mm-dd form.
     */
    @Override
    public void setDate(String paramName, Date value)
            throws OdaException
    {
                String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                        + paramName
                        + AcOdaSortSpecInterface.decodeString("") + value 
                        + AcOdaSortSpecInterface.decodeString("");
         begin( methodInfo );

        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setDate( paramName, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }        
    }
    
    /**
     * Index form of setDate, with the same prepared check and the same error handling.
     */
    @Override
    public void setDate(int parameterId, Date value) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                        + parameterId
                        + AcOdaSortSpecInterface.decodeString("") + value 
                        + AcOdaSortSpecInterface.decodeString("");
                        
        begin( methodInfo );
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setDate( parameterId, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
        
    }

    /**
     * The java.sql.Time value appears in the description through its toString, in hh:mm:ss form.
     */
    @Override
    public void setTime(String paramName, Time value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                        + paramName
                        + AcOdaSortSpecInterface.decodeString("") + value 
                        + AcOdaSortSpecInterface.decodeString("");
                        
        begin( methodInfo );

        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setTime( paramName, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    
    /**
     * Index form of setTime, with the same prepared check.
     */
    @Override
    public void setTime(int parameterId, Time value)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                        + parameterId
                        + AcOdaSortSpecInterface.decodeString("") + value 
                        + AcOdaSortSpecInterface.decodeString("");
                        
        begin( methodInfo );

        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setTime( parameterId, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }
    
    /**
     * The java.sql.Timestamp value appears in the description through its toString, which includes
     * fractional seconds.
     */
    @Override
    public void setTimestamp(String paramName, Timestamp value)
    throws OdaException
    {
    
        String methodInfo = AcOdaSortSpecInterface.decodeString("") 
                            + paramName
                            + AcOdaSortSpecInterface.decodeString("") + value 
                            + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );
    
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setTimestamp( paramName, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }
    
    /**
     * Index form of setTimestamp, with the same prepared check and the same error handling.
     */
    @Override
    public void setTimestamp(int parameterId, Timestamp value)
    throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + parameterId
                            + AcOdaSortSpecInterface.decodeString("") + value
                            + AcOdaSortSpecInterface.decodeString("");
                       
        begin( methodInfo );
    
        try 
        {
            startProcess();
            ensureParameterSettable();
            getStatement().setTimestamp( parameterId, value );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }
        
    }
    
    @Override
    public int findInParameter(String paramName) throws OdaException 
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + paramName + AcOdaSortSpecInterface.decodeString("");
        begin( methodInfo );

        try 
        {
            startProcess();
            // Uses ensurePrepared, with its ERR_PARAM_METADATA_BEFORE_PREPARE error, rather than
            // the setter check.
            ensurePrepared();
            int value = getStatement().findInParameter( paramName );
            finishCall( methodInfo, value );
            // Returned from inside the try, after finishCall has recorded the driver's answer.
            return value;
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            return finishIntCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            // finishIntCall supplies the int returned when the lookup fails.
            return finishIntCall( e );
        }
        catch(OdaException e)
        {
            return finishIntCall( e ); 
        }
        finally
        {
            endProcess();
        }

    }

    /**
     * Failures return through finishParameterTypeCall, a separate fallback from the finishIntCall
     * used by findInParameter.
     */
    @Override
    public int getParameterType(String paramName)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + paramName
                            + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );
                    
        try 
        {
            startProcess();
            ensurePrepared();
            int value = getStatement().getParameterType( paramName );
            finishCall( methodInfo, value );
            return value;
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            return finishParameterTypeCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            return finishParameterTypeCall( e );
        }
        catch(OdaException e)
        {
            return finishParameterTypeCall( e ); 
        }
        finally
        {
            endProcess();
        }
    }

    /**
     * Index form of getParameterType, with the same prepared check and the same fallbacks.
     */
    @Override
    public int getParameterType(int parameterId)
            throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + parameterId + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );

        try 
        {
            startProcess();
            ensurePrepared();
            int value = getStatement().getParameterType( parameterId );
            finishCall( methodInfo, value );
            return value;
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            return finishParameterTypeCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            return finishParameterTypeCall( e );
        }
        catch(OdaException e)
        {
            return finishParameterTypeCall( e ); 
        }
        finally
        {
            endProcess();
        }
        
    }
    
    @Override
    public IParameterMetaData getParameterMetaData() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );
    
        // Stays null when the driver reports no parameter metadata.
        OdaParameterMetaData paramMetaData = null;
        try 
        {
            startProcess();
            ensurePrepared();
            IParameterMetaData nativeMetaData = getStatement().getParameterMetaData();
            // Null driver metadata stays null. Otherwise it is wrapped in OdaParameterMetaData
            // with this statement's connection and client-side flag.
            if( nativeMetaData == null )
            {
                paramMetaData = null;
            }
            else
            {
                paramMetaData = new OdaParameterMetaData( nativeMetaData,
                        getDriverConnection(), isClientSide() );
            }
            finishCall( AcOdaSortSpecInterface.decodeString(""), paramMetaData );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            // As with result metadata, the failure branches return null from inside the catch.
            return null; 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e ); 
            return null;
        }
        finally
        {
            endProcess();
        }    
        
        return paramMetaData;
    }
      
    @Override
    public void setSortSpec(SortSpec sortBy) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + sortBy + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );
                            
        try 
        {
            startProcess();
            // An inline prepared check with its own ERR_SORT_SPEC_BEFORE_PREPARE error, instead of
            // ensurePrepared.
            if( ! isPrepared() )
                throw newException( AcCdaDriverResources.ERR_SORT_SPEC_BEFORE_PREPARE );
            getStatement().setSortSpec( sortBy );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            endProcess();
        }

    }
    
    /**
     * There is no prepared check. The driver's current sort spec, possibly null, is reported and
     * returned.
     */
    @Override
    public SortSpec getSortSpec() throws OdaException
    {
        begin( AcOdaSortSpecInterface.decodeString("") );

        SortSpec sortBy;
        
        try 
        {
            startProcess();
            sortBy = getStatement().getSortSpec();
            finishCall( AcOdaSortSpecInterface.decodeString(""), sortBy );
            return sortBy;
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            return null;
        }
        catch(RuntimeException e)
        {
            finishCall( e );
            return null;
        }
        catch(OdaException e)
        {
            finishCall( e ); 
            return null;
        }
        finally
        {
            endProcess();
        }    
    }

    /**
     * Returns the fully qualified name of the IStatement interface, not this class's own name.
     */
    public String getInterfaceName()
    {
        return IStatement.class.getName();
    }
    
    /**
     * Shared by findInParameter, both getParameterType forms and getParameterMetaData.
     */
    private void ensurePrepared() throws OdaException
    {
        if( isPrepared() == false )
            throw newException( AcCdaDriverResources.ERR_PARAM_METADATA_BEFORE_PREPARE );
    }
    
    /*
     * Checks if the setParameter methods can be called.
     */
    private void ensureParameterSettable()
            throws OdaException
    {
        // Used by every typed setter. It makes the same test as ensurePrepared but uses a
        // setter-specific error resource.
        if( ! isPrepared() )
            throw newException( AcCdaDriverResources.ERR_SET_INPUT_BEFORE_PREPARE );
    }
}
