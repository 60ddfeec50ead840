package com.obvivio.data.factory;

import com.obvivio.oda.IStreamedResultSet;
import com.obvivio.oda.OdaException;

import java.nio.ByteBuffer;

public final class AcOdaStreamedResultSet extends AcOdaResultSet implements IStreamedResultSet {
	
	/** Buffer reused when reading into a ByteBuffer that has no backing array */
	private byte[] buffer;

	AcOdaStreamedResultSet( IStreamedResultSet origStreamedResultSet, AcOdaConnection connection, boolean context ) {
		super( origStreamedResultSet, connection, context );

		traceCreation( AcOdaSortSpecInterface.decodeString( "" ) + origStreamedResultSet + AcOdaSortSpecInterface.decodeString( "" ) + 
			   connection + AcOdaSortSpecInterface.decodeString( "" ), this );
	}

	/**
	 * Convenience method to get the decorated IStreamedResultSet
	 * 
	 * @return IStreamedResultSet the native result set implementation
	 */
	private IStreamedResultSet getStreamedResultSet( ) {
		return ( IStreamedResultSet ) getOrigResultSet( );
	}

	/**
	 * @param data Array to place the data when read
	 * @return int number of bytes read into the data array, or -1 on error
	 * @exception OdaException when an error occurs reading data from the
	 *            resultset
	 */
	public int read( byte[] data ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + data + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			int numRead = getStreamedResultSet( ).read( data );
			
			traceReturn( parms, numRead );
			
			return numRead;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		return -1;
	}
	
	public int read( ByteBuffer value ) throws OdaException {
		
		traceCall( AcOdaSortSpecInterface.decodeString( "" ) + value + AcOdaSortSpecInterface.decodeString( "" ) );
		
		int numRead;
		try {
			beginCall( );

			// reset to the beginning of the buffer
			value.clear( );
			
			byte[] data;
			
			// Try to use the underlying backing array if it is available
			if( value.hasArray( ) ) {
				data = value.array( );
				numRead = getStreamedResultSet( ).read( data );
				//adjust the limit accordingly.  number of read values should not exceed capacity of the buffer; none at the end (-1)
				value.limit( Math.max( numRead, 0 ) );
				
			// If the buffer does not have an underlying array just read into a local byte[] and copy the results to the value ByteBuffer
			} else {
				data = ensureBuffer( value.capacity( ) );
				numRead = getStreamedResultSet( ).read( data );
				if( numRead > 0 ) {
					value.put( data, 0, numRead ); 
					value.flip( );
				}
			}
			
			traceReturn( AcOdaSortSpecInterface.decodeString( "" ) + value + AcOdaSortSpecInterface.decodeString( "" ), numRead );
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
			return -1;
		} catch ( RuntimeException e ) {
			handleException( e );
			return -1;
		} catch ( OdaException e ) {
			handleException( e );
			return -1;
		} finally {
			endCall( );
		}
		return numRead;
	}
	
	private byte[] ensureBuffer( int size ) {
		if( buffer == null || buffer.length != size ) {
			buffer = new byte[ size ];
		}
		return buffer;
	}
	
	public String getInterfaceName( ){
		return IStreamedResultSet.class.getName( );
	}
	
}
