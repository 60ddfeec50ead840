/*
 * Wraps a data provider's result set so that each cursor move, column read and metadata lookup is
 * traced, bracketed by the inherited beginCall and endCall, and routed through an exception
 * handler. Each forwarding method builds trace text from its argument, traces the call, calls the
 * provider inside a try, traces the return, and ends the bracket in finally. Metadata, blobs and
 * clobs come back wrapped in AcOdaResultSetMetaData, AcOdaBlob and AcOdaClob built with this
 * object's driver connection and client-side flag, while a null from the provider is returned as
 * null. Typed getters hand back the provider's value unchanged.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.IBlob;
import com.obvivio.oda.IClob;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.OdaException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * This class wraps around a specific data provider's <code>IResultSet</code> object.
 * 
 */
public class AcOdaResultSet extends AcOdaDriverObject implements IResultSet
{
    /**
     *  Constructor.
     *
     *  @param origResultSet          	The original result set returned from the data provider.
     *  @param parentConnection     	The parent connection which created the statement.
     *  @param context					Passed on to the superclass.
     */
    protected
    AcOdaResultSet( IResultSet origResultSet, AcOdaConnection parentConnection,
    			  boolean context )
    {
    	super( origResultSet, parentConnection, context );
    	
    	// Traces the creation with the provider's result set and the parent connection in the text
    	// and this wrapper as the created object.
    	traceCreation( AcOdaSortSpecInterface.decodeString( "" ) + origResultSet + AcOdaSortSpecInterface.decodeString( "" ) + 
				   		 parentConnection + AcOdaSortSpecInterface.decodeString( "" ), this );
    }
    
    /**
     *  Returns the original <code>IResultSet</code> returned from the data provider.
     *  
     *  @return 		A reference to the original <code>IResultSet</code>.
     */
    protected IResultSet
	getOrigResultSet( ) 
	{
    	return ((IResultSet) getDriverObject( ));
    }

    /**
     *  Forwards <code>next</code> to the wrapped <code>IResultSet</code>.
     *   
     * @return 	The value returned by the wrapped result set.
     * @throws OdaException
     */
   	public boolean 
	next( )
		throws OdaException 
	{
    	// Left unassigned here; each catch assigns its handler's result, which gives the compiler
    	// a definite value at the final return.
    	boolean returnVal;
    	
    	String parms = AcOdaSortSpecInterface.decodeString( "" );
    	
    	traceCall( parms );
    	
    	try {
    	
    		// beginCall is inside the try, so the endCall in finally runs on every path once the
    		// call trace is written; the two must stay paired.
    		beginCall( );
    
    		// The provider's answer is passed back unchanged; a loop such as the example's stops
    		// when it is false.
    		returnVal = getOrigResultSet( ).next( );
    		traceReturn( parms, returnVal );
    		
    	} catch ( UnsupportedOperationException e ) {
    		// This catch must precede the RuntimeException catch because
    		// UnsupportedOperationException is a subclass of it; the reverse order does not
    		// compile.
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
     *  Forwards <code>close</code> to the wrapped <code>IResultSet</code>.
     *  
     *  @throws OdaException
     */
	public void
	close( )
		throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" );
		
		traceCall( parms );
    	
		try {
			beginCall( );
			
			getOrigResultSet( ).close( );
			// The void return is traced only after the provider's close returns normally.
			traceVoidReturn( parms );
			
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			// The static type RuntimeException selects a different handleException overload than
			// the OdaException catch below, even though the calls read the same.
			handleException( e );
		} catch( OdaException e ) {
			handleException( e );
		} finally {
    		endCall( );
    	}
	}

    /**
     *  Wraps the metadata of the wrapped <code>IResultSet</code>.
     *  
     *  @return 		An <code>AcOdaResultSetMetaData</code>, or null if the data provider gives none.
     *  @throws OdaException
     */
	public IResultSetMetaData
	getMetaData( )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			IResultSetMetaData metaData = getOrigResultSet( ).getMetaData( );
			// A null from the provider stays null; otherwise the metadata wrapper shares this
			// result set's driver connection and client-side flag.
			AcOdaResultSetMetaData returnVal = ( metaData == null ) ? null :
				new AcOdaResultSetMetaData( metaData, getDriverConnection( ), isClientSide( ) );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// Reached only if a handler returns instead of throwing; null is then the result.
		return null;
	}

   	// The following calls are just pass-through methods to the wrapped IResultSet.
	public int
	getInt( int index )
		throws OdaException
	{
		// The index is built into the trace text, so getInt(3) records 3 in both the call and the
		// return trace.
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			int returnVal = getOrigResultSet( ).getInt( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// Reached only if a handler returns rather than throws, giving 0.
		return 0;
	}

	public int
	getInt( String columnName )
		throws OdaException
	{
		// Same forwarding as getInt(int), with the column name in the trace; how the name is
		// matched is left to the provider.
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			int returnVal = getOrigResultSet( ).getInt( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return 0;
	}

	public double
	getDouble( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// The provider's double is passed back as is, NaN and infinities included.
			double returnVal = getOrigResultSet( ).getDouble( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// The int literal 0 widens to 0.0 for this double return.
		return 0;
	}

	public double
	getDouble( String columnName )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			double returnVal = getOrigResultSet( ).getDouble( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return 0;
	}

	public BigDecimal
	getBigDecimal( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// The provider's BigDecimal object is returned itself, so its value and scale are
			// kept; the trace prints it through toString.
			BigDecimal returnVal = getOrigResultSet( ).getBigDecimal( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// Object-typed getters end in null on the handler-return path rather than 0.
		return null;
	}

	public BigDecimal
	getBigDecimal( String columnName )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			BigDecimal returnVal = getOrigResultSet( ).getBigDecimal( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public String
	getString( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// If the provider returns null, it is traced as null and returned as is.
			String returnVal = getOrigResultSet( ).getString( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public String
	getString( String columnName )
		throws OdaException
	{
		// Column names go into the trace text verbatim.
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			String returnVal = getOrigResultSet( ).getString( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	/**
	 * Date is java.sql.Date from the imports, as are Time and Timestamp below, not java.util.Date.
	 */
	public Date
	getDate( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			Date returnVal = getOrigResultSet( ).getDate( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public Date
	getDate( String columnName )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// This wrapper hands back the provider's object without copying it.
			Date returnVal = getOrigResultSet( ).getDate( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public Time
	getTime( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			Time returnVal = getOrigResultSet( ).getTime( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public Time
	getTime( String columnName )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			Time returnVal = getOrigResultSet( ).getTime( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public Timestamp
	getTimestamp( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// The Timestamp object is passed through, so its nanosecond part is kept here.
			Timestamp returnVal = getOrigResultSet( ).getTimestamp( index );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

	public Timestamp
	getTimestamp( String columnName )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + columnName + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			Timestamp returnVal = getOrigResultSet( ).getTimestamp( columnName );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

    /**
     *  Wraps the blob of the wrapped <code>IResultSet</code> in an <code>AcOdaBlob</code>.
     *  
     *  @param index 	The index of the column.
     *  @return 		The wrapped blob, or null if the data provider gives none.
     *  @throws OdaException
     */
	public IBlob
	getBlob( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			IBlob value = getOrigResultSet( ).getBlob( index );
			// A non-null blob is wrapped in AcOdaBlob, whose getBytes reads through a
			// BlobChunkReader and whose creation trace names this connection; a null blob stays
			// null.
			AcOdaBlob returnVal = ( value == null ) ? null :
				new AcOdaBlob( value, getDriverConnection( ), isClientSide( ) );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return null;
	}

    /**
     *  Wraps the clob of the wrapped <code>IResultSet</code> in an <code>AcOdaClob</code>.
     *  
     *  @param index 	The index of the column.
     *  @return 		The wrapped clob, or null if the data provider gives none.
     *  @throws OdaException
     */
	public IClob
	getClob( int index )
		throws OdaException
	{
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + index + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			IClob value = getOrigResultSet( ).getClob( index );
			// Mirrors getBlob: the AcOdaClob wrapper reads substrings through a ClobChunkReader,
			// and a null clob stays null.
			AcOdaClob returnVal = ( value == null ) ? null :
				new AcOdaClob( value, getDriverConnection( ), isClientSide( ) );
			traceReturn( parms, returnVal );

			return returnVal;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// As in each getter here, this null is returned only when a handler does not throw.
		return null;
	}
}
