/*
 * Wraps a driver's call statement so that setting and reading a sort order for a named result set
 * go through the same tracing and failure reporting as the statement wrapper it extends. Each
 * method builds its trace text from its arguments and traces the call with begin. It brackets the
 * driver call with startProcess and endProcess, and passes any failure to a finishCall overload
 * chosen by the exception's static type.
 */
package com.obvivio.data.factory;

import com.obvivio.data.AcCdaDriverResources;
import com.obvivio.oda.ICallStatement;
import com.obvivio.oda.OdaException;
import com.obvivio.oda.SortSpec;

public class AcOdaCallStatement extends AcOdaStatement implements ICallStatement {
    
    protected AcOdaCallStatement(ICallStatement realStmt, AcOdaConnection conn,
            String queryText, boolean isClientSide) {
        super(realStmt, conn, queryText, isClientSide);
    }
    
    protected ICallStatement getCallStatement()
    {
        return (ICallStatement)getDriverObject();
    }
    
    @Override
    public void setSortSpec(String resultSetName, SortSpec sortBy) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + resultSetName
                            + AcOdaSortSpecInterface.decodeString("") + sortBy
                            + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );
                            
        try 
        {
            startProcess();
            // A sort spec is refused before prepare; the exception is thrown inside the try, so it
            // leaves through the OdaException catch below and is reported like a driver failure.
            if( ! isPrepared() )
                throw newException( AcCdaDriverResources.ERR_SORT_SPEC_BEFORE_PREPARE );
            getCallStatement().setSortSpec( resultSetName, sortBy );
            finishCall( methodInfo );
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
        }
        catch(RuntimeException e)
        {
            // UnsupportedOperationException is a RuntimeException, so its catch has to come first;
            // this catch only gets the remaining runtime failures.
            finishCall( e );
        }
        catch(OdaException e)
        {
            finishCall( e ); 
        }
        finally
        {
            // endProcess runs on a normal return and on a throw alike, so the bracket opened by
            // startProcess is closed on every path.
            endProcess();
        }

    }
    
    @Override
    public SortSpec getSortSpec(String resultSetName) throws OdaException
    {
        String methodInfo = AcOdaSortSpecInterface.decodeString("")
                            + resultSetName + AcOdaSortSpecInterface.decodeString("");
                            
        begin( methodInfo );

        SortSpec sortBy;
        
        try 
        {
            startProcess();
            sortBy = getCallStatement().getSortSpec( resultSetName );
            finishCall( methodInfo, sortBy );
            return sortBy;
        }
        catch(UnsupportedOperationException ex){
            // set original method name to be reported in exception
            finishCall( ex, AcOdaSortSpecInterface.decodeString("") ); 
            // These null returns are reached only if the failure handler returns instead of
            // throwing; they let every path of the method end in a return.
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
}
