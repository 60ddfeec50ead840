/*
 * Formats each accepted log record and writes its bytes to an output stream, reporting failures
 * through the inherited error handler instead of throwing. Records are refused until
 * setOutputStream has supplied a stream, which lets FileHandler open its file lazily.
 */
package com.obvivio.oda.util.logging;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <code>StreamHandler</code> extends <code>Handler</code> and connects the handler with an output stream.
 * Use this handler to write log records to arbitrary streams.
 *
 */

public class StreamHandler extends Handler
{
  private OutputStream outputStream;
  
  /**
   * No stream is set here, so isLoggable refuses every record until setOutputStream is called.
   */
  public StreamHandler( )
  {    
    setFormatter( new SimpleFormatter( ) );
  }
  
  public StreamHandler( OutputStream stream, LogFormatter formatter )
  {
    setOutputStream( stream );
    
    setFormatter( formatter );
  }

  public void close ( )
  {
    try
    {
      flush( );
      
      if (outputStream != null)
      {
        outputStream.close( );
      }
    }
    catch ( IOException exception )
    {
      reportError( "", exception, LoggingErrorHandler.CLOSE_FAILURE );      
    }
  }
  
  protected void finalize ( )
  {
    close( );
  }

  public void flush ( )
  {
    try
    {
      if (outputStream != null)
      {
        outputStream.flush( );
      }
    }
    catch ( IOException exception )
    {   
      reportError( "", exception, LoggingErrorHandler.FLUSH_FAILURE );
    }
  }

  public void publish ( LogRecord event )
  {
    if ( !isLoggable( event ) )
    {
      return;
    }
    
    try
    {
      String message = getFormatter( ).format( event );

      // Uses the platform default charset. Write errors are reported as WRITE_FAILURE; anything
      // else, such as a formatter throwing, as FORMAT_FAILURE.
      outputStream.write( message.getBytes( ) );
    }
    catch ( IOException exception )
    {
      reportError( "", exception, LoggingErrorHandler.WRITE_FAILURE );
    }
    catch (Exception exception)
    {
      reportError( "", exception, LoggingErrorHandler.FORMAT_FAILURE );
    }
  }
  
  public boolean isLoggable ( LogRecord record )
  {
    return super.isLoggable( record ) && ( outputStream != null );
  }
  
  public void setFormatter ( LogFormatter formatter )
  {
    // Null becomes a SimpleFormatter, so the NullPointerException in Handler.setFormatter is never
    // reached through this class.
    super.setFormatter( formatter != null ? formatter : new SimpleFormatter( ) );
  }

  protected void setOutputStream ( OutputStream outputStream )
  {
    if (outputStream == null)
    {
      throw new NullPointerException( );
    }
    
    // The previous stream is flushed but not closed before being replaced.
    flush( );
    
    this.outputStream = outputStream;
  }
}
