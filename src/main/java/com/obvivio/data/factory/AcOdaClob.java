package com.obvivio.data.factory;

import com.obvivio.data.AcCdaDriverResources;
import com.obvivio.oda.IClob;
import com.obvivio.oda.OdaException;

import java.io.IOException;
import java.io.Reader;

/**
 * This class wraps around a specific data provider's <code>IClob</code> object;
 * its characters are read through a <code>ClobChunkReader</code>.
 */
public final class AcOdaClob extends AcOdaDriverObject implements IClob {

	/**
	 * Each clob from the result set gets its own wrapper, which keeps the connection and context
	 * flag it was given.
	 */
	AcOdaClob( IClob origClob, AcOdaConnection connection, boolean context ) {
		super( origClob, connection, context );

		traceCreation( AcOdaSortSpecInterface.decodeString( "" ) + origClob + AcOdaSortSpecInterface.decodeString( "" ) + 
			   connection + AcOdaSortSpecInterface.decodeString( "" ), this );
	}

	/**
	 * Convenience method to get the decorated IClob
	 * 
	 * @return IClob the native clob implementation
	 */
	private IClob getClob( ) {
		return ( ( IClob ) getDriverObject( ) );
	}

	public Reader getCharacterStream( ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		// The call is traced before beginCall, and endCall in finally matches beginCall whether
		// the driver returns or throws. The UnsupportedOperationException catch has to stay above
		// the RuntimeException one.
		try {
			beginCall( );

			Reader stream = getClob( ).getCharacterStream( );
			
			traceReturn( parms, stream );
			
			return stream;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// Not reached: each handler above logs and rethrows.
		return null;
	}

	public long length( ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			long length = getClob( ).length( );
			
			traceReturn( parms, length );
			
			return length;
		} catch ( UnsupportedOperationException e ) {
			handleUnsupported( e, AcOdaSortSpecInterface.decodeString( "" ) );
		} catch ( RuntimeException e ) {
			handleException( e );
		} catch ( OdaException e ) {
			handleException( e );
		} finally {
			endCall( );
		}

		// The -1 is never returned either; the handlers throw first.
		return -1;
	}

	/**
	 * @param position the first character to read, from 1
	 * @param length the number of characters to read, or -1 for all that is left
	 * @return the characters read, or null if there are none from that position
	 * @exception OdaException when an error occurs reading the clob
	 */
	public String getSubString( long position, int length ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + position + AcOdaSortSpecInterface.decodeString( "" ) + length + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// A fresh ClobChunkReader is made per call, so successive getSubString calls share no
			// position.
			String value = new ClobChunkReader( getClob( ) ).readString( position, length );
			
			traceReturn( parms, value );
			
			return value;
		} catch ( IOException e ) {
			// A reader IOException becomes an OdaException with code ERR_EXCEPTION_THROWN, keeping
			// the IOException as its cause.
			handleException( newExceptionWithCause( AcCdaDriverResources.ERR_EXCEPTION_THROWN, e ) );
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
}
