package com.obvivio.data.factory;

import com.obvivio.oda.IRowSet;
import com.obvivio.oda.OdaException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * This class wraps around a specific data provider's <code>IRowSet</code> object.
 * 
 */
final public class AcOdaRowSet extends AcOdaResultSet implements IRowSet
{
    /**
     *  Constructor.
     *
     *  @param origRowSet          		The original rowSet returned from the data provider.
     *  @param parentConnection     	The parent connection which created the statement.
     *  @param context					Passed on to the superclass.
     */
    protected
    AcOdaRowSet( IRowSet origRowSet, AcOdaConnection parentConnection,
    			  boolean context )
    {
    	super( origRowSet, parentConnection, context );
    	
    	traceCreation( AcOdaSortSpecInterface.decodeString( "" ) + origRowSet + AcOdaSortSpecInterface.decodeString( "" ) + 
				   		 parentConnection + AcOdaSortSpecInterface.decodeString( "" ), this );
    }
    
    /**
     *  Convenience method wrapped around <code>getOrigResultSet()</code> to get the original <code>IRowSet</code>.
     *  
     *  @return 		A reference to the original <code>IRowSet</code>.
     */
    private IRowSet
	getRowSet( ) 
	{
    	return ((IRowSet) getOrigResultSet( ));
    }
   
    /**
     *  Forwards <code>absolute</code> to the wrapped <code>IRowSet</code>.
     *   
     *  @param rowNum 	The absolute row number to which to move the row pointer.
     *  @return 		The value returned by the wrapped row set.
     *  @throws OdaException
     */
   	public boolean 
	absolute( int rowNum )
		throws OdaException 
	{
    	boolean returnVal;
    	
    	String parms = AcOdaSortSpecInterface.decodeString( "" ) + rowNum + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    	
    		beginCall( );
    
    		returnVal = getRowSet( ).absolute( rowNum );
    		traceReturn( parms, returnVal );
    		
    	} catch ( UnsupportedOperationException e ) {
    		returnVal = handleUnsupportedBoolean( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		returnVal = handleRuntimeExceptionBoolean( e );
    	} catch ( OdaException e ) {
    		returnVal = handleOdaExceptionBoolean( e );
    	} finally {
			endCall( );
    	}
    
		return returnVal;  	
   	}

    /**
     *  Forwards <code>previous</code> to the wrapped <code>IRowSet</code>.
     *   
     * @return 	The value returned by the wrapped row set.
     * @throws OdaException
     */
   	public boolean 
	previous( )
		throws OdaException 
	{
    	boolean returnVal;
    	
    	String parms = AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    	
    		beginCall( );
    
    		returnVal = getRowSet( ).previous( );
    		traceReturn( parms, returnVal );
    		
    	} catch ( UnsupportedOperationException e ) {
    		returnVal = handleUnsupportedBoolean( e, AcOdaSortSpecInterface.decodeString( "" ) );
       	} catch ( RuntimeException e ) {
    		returnVal = handleRuntimeExceptionBoolean( e );
   		} catch ( OdaException e ) {
    		returnVal = handleOdaExceptionBoolean( e );
    	} finally {
			endCall( );
    	}
    	
		return returnVal;  	
   	}
   	
	/**
     *  Forwards <code>add</code> to the wrapped <code>IRowSet</code>.
     *  
     *  @return The value returned by the wrapped row set.
     *  @throws OdaException
     */
   	public int 
	add( )
		throws OdaException 
	{
    	int returnVal;
    	
    	String parms = AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    	
    		beginCall( );
    
    		returnVal = getRowSet( ).add( );
    		traceReturn( parms, returnVal );
    		
    	} catch ( UnsupportedOperationException e ) {
    		returnVal = handleUnsupportedInt( e, AcOdaSortSpecInterface.decodeString( "" ) );    		
    	} catch ( RuntimeException e ) {
    		returnVal = handleRuntimeExceptionInt( e );
    	} catch( OdaException e ) {
    		returnVal = handleOdaExceptionInt( e );
    	} finally {
    		endCall( );
    	}
    	    	
    	return returnVal;
   	}

	/**
     *  Forwards <code>clear</code> to the wrapped <code>IRowSet</code>.
     *  
     *  @throws OdaException
     */
	public void
	clear( )
		throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" );
		
		traceCall( parms );
    	
		try {
			beginCall( );
			
			getRowSet( ).clear( );
			traceVoidReturn( parms );
			
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
			
			return;
			
		} catch ( RuntimeException e ) {
			handleException( e );
			
			return;
			
		} catch( OdaException e ) {
			handleException( e );
			
			return;
			
		} finally {
    		endCall( );
    	}
	}
	
    /**
     * Forwards <code>isEmpty</code> to the wrapped <code>IRowSet</code>.
     * 
     * @return			The value returned by the wrapped row set.
     * @throws OdaException 
     */
	public boolean
	isEmpty( )
		throws OdaException {
    	boolean returnVal;
    	
    	String parms = AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    	
    		beginCall( );
    
    		returnVal = getRowSet( ).isEmpty( );
    		traceReturn( parms, returnVal );
    		
    	} catch ( UnsupportedOperationException e ) {
    		returnVal = handleUnsupportedBoolean( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		returnVal = handleRuntimeExceptionBoolean( e );
    	} catch ( OdaException e ) {
    		returnVal = handleOdaExceptionBoolean( e );
    	} finally {
			endCall( );
    	}
    
		return returnVal;
	}
	
    /**
     * Forwards <code>size</code> to the wrapped <code>IRowSet</code>.
     * 
     * @return			The value returned by the wrapped row set.
     * @throws OdaException 
     */
	public int
	size( )
		throws OdaException {
    	int returnVal;
    	
    	String parms = AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    	
    		beginCall( );
    
    		returnVal = getRowSet( ).size( );
    		traceReturn( parms, returnVal );
    		
    	} catch ( UnsupportedOperationException e ) {
    		returnVal = handleUnsupportedInt( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		returnVal = handleRuntimeExceptionInt( e );
    	} catch ( OdaException e ) {
    		returnVal = handleOdaExceptionInt( e );
    	} finally {
			endCall( );
    	}
    
		return returnVal;
	}
    
   	// The following calls are just pass-through methods to the wrapped IRowSet.
    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the int value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setInt(int fieldIndex, int fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setInt( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the int value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setInt(String fieldName, int fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setInt( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the double value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setDouble(int fieldIndex, double fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setDouble( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the double value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setDouble(String fieldName, double fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setDouble( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the BigDecimal value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setBigDecimal(int fieldIndex, BigDecimal fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setBigDecimal( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the BigDecimal value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setBigDecimal(String fieldName, BigDecimal fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setBigDecimal( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p> 
     *  Sets the String value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setString(int fieldIndex, String fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setString( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the String value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setString(String fieldName, String fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setString( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the Date value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setDate(int fieldIndex, Date fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setDate( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the Date value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setDate(String fieldName, Date fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setDate( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the Time value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setTime(int fieldIndex, Time fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setTime( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the Time value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setTime(String fieldName, Time fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setTime( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the Timestamp value of the field.
     *  
     * 	@param fieldIndex           the index of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
   	public void
    setTimestamp(int fieldIndex, Timestamp fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldIndex + AcOdaSortSpecInterface.decodeString( "" ) + 
			   		 	 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setTimestamp( fieldIndex, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

    /**
     *  Override of <code>IRowSet</code> interface.
     *  <p>
     *  Sets the Timestamp value of the field.
     *  
     * 	@param fieldName            the name of the field
     *  @param fieldValue           the field's value
     *  @throws OdaException
     */ 
    public void
    setTimestamp(String fieldName, Timestamp fieldValue)
    	throws OdaException {
       	String parms = AcOdaSortSpecInterface.decodeString( "" ) + fieldName + AcOdaSortSpecInterface.decodeString( "" ) + 
       				 fieldValue + AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    		beginCall( );
    		
    		getRowSet( ).setTimestamp( fieldName, fieldValue );
    		traceVoidReturn( parms );
    	} catch ( UnsupportedOperationException e ) {
    		handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
    	} catch ( RuntimeException e ) {
    		handleException( e );
    	} catch( OdaException e ) {
    		handleException( e );
    	} finally {
    		endCall( );
    	}
    }

}
