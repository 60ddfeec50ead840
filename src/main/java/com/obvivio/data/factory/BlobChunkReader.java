package com.obvivio.data.factory;

import com.obvivio.oda.IBlob;
import com.obvivio.oda.OdaException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

class BlobChunkReader extends AcOdaObject
{	
	/** Default chunk size, in number of bytes */
	private static final int DEFAULT_CHUNK_SIZE = 2048;
	private static final String EMPTY_TEXT = "";
	
	private static String logPrefix = null;
	
	/** The IBlob instance to read from */
	private IBlob blob;
	/** The number of bytes to read each time. */
	private int chunkSize;
	
	protected BlobChunkReader( IBlob blob )
	{
		super(false);
		init( blob, DEFAULT_CHUNK_SIZE );
	}

	protected BlobChunkReader( IBlob blob, int chunkSize )
	{
		super(false);
		init( blob, chunkSize );
	}
	
	
	private void init( IBlob blob, int chunkSize )
	{
		assert blob != null;
		this.blob = blob;
		this.chunkSize = (chunkSize >= 0) ? chunkSize : DEFAULT_CHUNK_SIZE;
		if (logPrefix == null)
		{
			logPrefix = getLogPrefix();
		}
	}   
    
	

	private int getChunkSize()
	{
		return this.chunkSize;
	}
	
	
	byte[] readBytes( long lPosition, int iLength ) 
		throws IOException, OdaException				
	{
		final String logExitMsg = logPrefix + AcOdaSortSpecInterface.decodeString("") + lPosition 
										+ AcOdaSortSpecInterface.decodeString("") + iLength + AcOdaSortSpecInterface.decodeString("");		
		logMethodCalled( logExitMsg );
		
		InputStream inputS = null;
		try
		{
			inputS = blob.getBinaryStream();
		}
		catch ( OdaException oe )
		{
			logMethodExitWithMessage(logExitMsg, oe.toString() );
			throw oe;
		}
		
		if ( inputS == null )
		{
			logMethodExitAndReturn(logExitMsg, null );
			return null;
		}
		BufferedInputStream buffInputS = new BufferedInputStream( inputS );	

		long llength = 0;
		if ( lPosition > 1 )
		{
			llength = lPosition - 1;
			long actualLength = buffInputS.skip( llength );
			if ( actualLength != llength )
			{
				buffInputS.close();	// must close explicitly before return
				logMethodExitAndReturn(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
				return null;
			}
		}

		// When the blob length is known, read at most what remains of the blob
		int buffLen = iLength;
		long lBlobLen = getBlobLength();		
		if ( lBlobLen >= 0 )
		{
			int blobLen = 0; 
			if ( lBlobLen > llength )
			{
				blobLen = (int) ( lBlobLen - llength );
			}
			
			if ( iLength < 0  ||  iLength > blobLen )
			{
				buffLen = blobLen;  
			}
		}

		if ( buffLen >= 0 )
		{
			byte[] value = readChunk( buffInputS, buffLen );
			buffInputS.close();	// must close explicitly before return
			logMethodExitAndReturnInt(logExitMsg, (value == null) ? -1 : value.length );
			return value;
		}
		
		// blob length unknown and no length requested: read the whole stream
		byte[] value = null;
		try
		{
			value = readAll( buffInputS );		
		}
		catch ( OutOfMemoryError ex )
		{
			ex.printStackTrace();
			throw ex;
		}
		buffInputS.close();	// must close explicitly before return

		logMethodExitAndReturnInt(logExitMsg, (value == null) ? -1 : value.length );
		return value;
	}

	/** Reads a chunk of data from the stream.
	 * 
	 * @param inputS	the stream from which the data should be read
	 * @param length	the number of bytes to read
	 * 
	 * @return		a byte array of the data read, or null at the end of the stream
	 * 
	 * @throws IOException
	 */
	private byte[] readChunk( InputStream inputS, int length )	
		throws IOException	
	{
		final String logExitMsg = logPrefix + AcOdaSortSpecInterface.decodeString("") + inputS 
										+ AcOdaSortSpecInterface.decodeString("") + length + AcOdaSortSpecInterface.decodeString("");
			
		assert length >= 0;
		byte[] buffValue = new byte[ length ];				
		if( 0 == length )
		{
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
			return buffValue;
		}
		int actualLength = inputS.read( buffValue, 0, buffValue.length );		// 'inputS' is already a buffered stream
		// a short read is not the end of the stream: read on until the chunk is full or the stream ends
		while ( actualLength > 0  &&  actualLength < length )
		{
			int moreLength = inputS.read( buffValue, actualLength, length - actualLength );
			if ( moreLength < 0 )
			{
				break;
			}
			actualLength += moreLength;
		}
		if( actualLength == length )
		{
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + buffValue.length);
			return buffValue;
		}
		if ( actualLength < 0 )
		{
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
			return null;
		}				
		byte[] partialValue = new byte[ actualLength ];
		System.arraycopy( buffValue, 0, partialValue, 0, actualLength );
		logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + partialValue.length);
		return partialValue;
	}
	
	
	private byte[] readAll( InputStream in )
		throws IOException
	{		
		final String logExitMsg = logPrefix + AcOdaSortSpecInterface.decodeString("") + in 
									+ AcOdaSortSpecInterface.decodeString("");
			
		boolean hasReadAllData = false;
		ArrayList chunks = new ArrayList();
		byte[] buffBytes = null;
		int iDefaultBuffSize = this.getChunkSize();        
		logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + iDefaultBuffSize);

		while ( !hasReadAllData )
		{
			buffBytes = readChunk( in, iDefaultBuffSize );
			if ( buffBytes != null )
			{				
				chunks.add( buffBytes );
			}

			if ( buffBytes != null )
			{
				hasReadAllData = ( ( buffBytes.length < iDefaultBuffSize )  ||  ( 0 == iDefaultBuffSize ) );
			} 
			else
			{
				hasReadAllData = true;
			}  
		}

		if ( chunks.isEmpty() )
		{
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
			return new byte[0];
		}	
		
		// Now combine the chunks into one array
        Iterator it = chunks.iterator();
        int overallSize = 0;
        while ( it.hasNext() )
        {
            byte[] buff = (byte[]) it.next();
            assert buff != null;
            overallSize += buff.length;
        }
        
        if ( 0 >= overallSize )
        {
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
            return new byte[0];            
        }     
        
        byte[] tmpBuff = new byte[ overallSize ];
        int offset = 0;
        it = chunks.iterator();
        while ( it.hasNext() )
        {
            byte[] buff = (byte[]) it.next();
            System.arraycopy( buff, 0, tmpBuff, offset, buff.length );
            offset += buff.length;
            assert ( offset <= overallSize );
        }		
        logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + tmpBuff.length);
        return tmpBuff;
    }
	

	/**
	 * 
	 * @return	the blob length, or -1 if it cannot be determined
	 */
	private long getBlobLength()
	{
		long lBlobLen = -1;
		try
		{
			lBlobLen = blob.length();
		}
		catch ( OdaException ex1 )
		{
			// ignore
		}
		catch ( UnsupportedOperationException ex2 )
		{
			// ignore
		}        
		catch ( RuntimeException ex3 )
		{
			// ignore
		}
		return lBlobLen;
	}
	
}
