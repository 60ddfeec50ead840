package com.obvivio.data.factory;

import com.obvivio.data.AcCdaDriverResources;
import com.obvivio.oda.IBlob;
import com.obvivio.oda.OdaException;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class wraps around a specific data provider's <code>IBlob</code> object;
 * its bytes are read through a <code>BlobChunkReader</code>.
 */
public final class AcOdaBlob extends AcOdaDriverObject implements IBlob {

	/**
	 * The context flag is kept for the calls on this blob; a new wrapper is made for each blob the
	 * result set hands out.
	 */
	AcOdaBlob( IBlob origBlob, AcOdaConnection connection, boolean context ) {
		super( origBlob, connection, context );

		traceCreation( AcOdaSortSpecInterface.decodeString( "" ) + origBlob + AcOdaSortSpecInterface.decodeString( "" ) + 
			   connection + AcOdaSortSpecInterface.decodeString( "" ), this );
	}

	/**
	 * Convenience method to get the decorated IBlob
	 * 
	 * @return IBlob the native blob implementation
	 */
	private IBlob getBlob( ) {
		return ( ( IBlob ) getDriverObject( ) );
	}

	public InputStream getBinaryStream( ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		// The call is traced before beginCall, and endCall sits in finally so it pairs with
		// beginCall on every path. UnsupportedOperationException must be caught before
		// RuntimeException, its superclass; Java rejects the reverse order.
		try {
			beginCall( );

			InputStream stream = getBlob( ).getBinaryStream( );
			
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

		// Every handler above logs and throws, so this return is only there for the compiler.
		return null;
	}

	public long length( ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			long length = getBlob( ).length( );
			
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

		// As in getBinaryStream, the -1 is never returned, because each handler throws.
		return -1;
	}

	/**
	 * @param position the first byte to read, from 1
	 * @param length the number of bytes to read, or -1 for all that is left
	 * @return the bytes read, or null if there are none from that position
	 * @exception OdaException when an error occurs reading the blob
	 */
	public byte[] getBytes( long position, int length ) throws OdaException {
		String parms = AcOdaSortSpecInterface.decodeString( "" ) + position + AcOdaSortSpecInterface.decodeString( "" ) + length + AcOdaSortSpecInterface.decodeString( "" );

		traceCall( parms );

		try {
			beginCall( );

			// A new BlobChunkReader is made on each call, so no read position carries over from
			// one getBytes to the next.
			byte[] value = new BlobChunkReader( getBlob( ) ).readBytes( position, length );
			
			traceReturn( parms, value );
			
			return value;
		} catch ( IOException e ) {
			// An IOException from the reader is not an OdaException, so it is turned into one with
			// code ERR_EXCEPTION_THROWN and the IOException as cause.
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
