package com.obvivio.data.factory;

import com.obvivio.oda.IClob;
import com.obvivio.oda.OdaException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation class for a ODA CLOB reader.
 */
public class ClobChunkReader extends AcOdaObject
{	
	/** Default chunk size, in number of chars */
	private static final int DEFAULT_CHUNK_SIZE = 2048;
	private static final String EMPTY_TEXT = "";
	private static final String EMPTY_MARK = "";
	
	private static String logPrefix = null;
	
	/** The CLOB instance to read from */
	private IClob clob;
	/** The number of characters to read each time. */
	private int chunkSize;
	
	
	protected ClobChunkReader( IClob clob )
	{
		super(false);
		init( clob, DEFAULT_CHUNK_SIZE );
	}
	
	/**
	 * Constructor. 
	 * 
	 * @param clob	the clob to read from
	 * @param chunkSize	the number of characters to read at a time
	 */
	protected ClobChunkReader( IClob clob, int chunkSize )
	{
		super(false);
		init( clob, chunkSize );
	}
	
	
	private void init( IClob clob, int chunkSize )
	{
		assert clob != null;
		this.clob = clob;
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
	

	String readString( long position, int length ) 
		throws IOException, OdaException				
	{
		final String logExitMsg = logPrefix + AcOdaSortSpecInterface.decodeString("") + position + AcOdaSortSpecInterface.decodeString("") + length + AcOdaSortSpecInterface.decodeString("");
        logMethodCalled( logExitMsg );
		
		Reader reader = null;
		try
		{
			reader = clob.getCharacterStream();
		}
		catch ( OdaException oe )
		{
			logMethodExitWithMessage(logExitMsg, oe.toString() );
			throw oe;
		}
		
		if ( reader == null )
		{
			logMethodExitAndReturn(logExitMsg, null );
			return null;
		}
		BufferedReader buffReader = new BufferedReader( reader );	

		long llength = 0;
		if ( position > 1 )
		{
			llength = position - 1;
			long actualLength = buffReader.skip( llength );
			if ( actualLength != llength )
			{
				buffReader.close();				// must close explicitly before return
				logMethodExitAndReturn(logExitMsg, null);
				return null;
			}
		}

		// When the clob length is known, read at most what remains of the clob
		int buffLen = length;
		long lClobLen = getClobLength();		
		if ( lClobLen >= 0 )
		{
			int clobLen = 0; 
			if ( lClobLen > llength )
			{
				clobLen = (int) ( lClobLen - llength );
			}
			
			if ( length < 0  ||  length > clobLen )
			{
				buffLen = clobLen;  
			}
		}

		if ( buffLen >= 0 )
		{
			char[] value = readChunk( buffReader, buffLen );
			buffReader.close();				// must close explicitly before return
			String strValue = ( value == null ) ? null : new String( value );
			logMethodExitAndReturnString(logExitMsg, strValue );
		    return strValue;
		}
		
		// clob length unknown and no length requested: read the whole stream
		String value = null;
		try
		{
			value = readAll( buffReader );		
		}
		catch ( OutOfMemoryError ex )
		{
			ex.printStackTrace();
			throw ex;
		}
		buffReader.close();				// must close explicitly before return
		logMethodExitAndReturnString(logExitMsg, value );
		
		return value;
	}

	/**
	 * Reads the specified number of characters from the specified reader.
	 * 
	 * @param reader	the reader from which to read the characters
	 * @param length	the number of characters to read
	 * 
	 * @return	an array of characters read, or null at the end of the stream
	 */
	private char[] readChunk( Reader reader, int length )	
		throws IOException	
	{
		final String logExitMsg = logPrefix + AcOdaSortSpecInterface.decodeString("") + reader 
										+ AcOdaSortSpecInterface.decodeString("") + length + AcOdaSortSpecInterface.decodeString("");
			
		assert length >= 0;
		char[] buffValue = new char[ length ];				
		if( 0 == length )
		{
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
			return buffValue;
		}
		int actualLength = reader.read( buffValue, 0, buffValue.length );		// 'reader' is already a buffered stream
		// a short read is not the end of the stream: read on until the chunk is full or the stream ends
		while ( actualLength > 0  &&  actualLength < length )
		{
			int moreLength = reader.read( buffValue, actualLength, length - actualLength );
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
		char[] partialValue = new char[ actualLength ];
		System.arraycopy( buffValue, 0, partialValue, 0, actualLength );
		logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + partialValue.length);
		return partialValue;
	}
	
	
	private String readAll( Reader in )
		throws IOException
	{		
		final String logExitMsg = logPrefix + AcOdaSortSpecInterface.decodeString("") + in 
									+ AcOdaSortSpecInterface.decodeString("");
			
		boolean hasReadAllData = false;
		ArrayList chunks = new ArrayList();
		char[] buffChars = null;
		int iDefaultBuffSize = this.getChunkSize();        
		logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + iDefaultBuffSize);

		while ( !hasReadAllData )
		{
			buffChars = readChunk( in, iDefaultBuffSize );
			if ( buffChars != null )
			{				
				chunks.add( buffChars );
			}

			if ( buffChars != null )
			{
				hasReadAllData = ( ( buffChars.length < iDefaultBuffSize )  ||  ( 0 == iDefaultBuffSize ) );
			} 
			else
			{
				hasReadAllData = true;
			}  
		}

		if ( chunks.isEmpty() )
		{
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
			return AcOdaSortSpecInterface.decodeString("");
		}	
		
		// Now combine all the chunks into a single string
        Iterator it = chunks.iterator();
        int overallSize = 0;
        while ( it.hasNext() )
        {
            char[] buff = (char[]) it.next();
            assert buff != null;
            overallSize += buff.length;
        }
        
        if ( 0 >= overallSize )
        {
			logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString(""));
            return AcOdaSortSpecInterface.decodeString("");            
        }        
        
        StringBuffer strbuff = new StringBuffer( overallSize );        
        it = chunks.iterator();
        while ( it.hasNext() )
        {
            char[] cbuff = (char[]) it.next();
            strbuff.append( cbuff );            
        }
        
        logMethodExitWithMessage(logExitMsg, AcOdaSortSpecInterface.decodeString("") + strbuff.length());
        return strbuff.toString();
    }

	/**
	 * Returns the length of the CLOB
	 * 
	 * @return	the length of the CLOB in characters, or -1 if it cannot be determined
	 */
	private long getClobLength()
	{
		long lClobLen = -1;
		try
		{
			lClobLen = clob.length();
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
		return lClobLen;
	}
	
}
