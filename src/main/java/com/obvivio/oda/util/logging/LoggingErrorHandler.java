package com.obvivio.oda.util.logging;

/**
 * A default logging error handler.
 *  
 */

public class LoggingErrorHandler
{
  public static int CLOSE_FAILURE = 0;
  public static int FLUSH_FAILURE = 1;
  public static int FORMAT_FAILURE = 2;
  public static int GENERIC_FAILURE = 3;
  public static int OPEN_FAILURE = 4;
  public static int WRITE_FAILURE = 5;

  public void error ( String message, Exception exception, int errorCode )
  {
    // The code always appears in the prefix, so an open failure prints
    // "com.obvivio.oda.util.logging (4)". Null or empty messages add nothing.
    String formattedMessage = "com.obvivio.oda.util.logging (" + errorCode + ")";
    
    if ( ( message != null) && ( message.length( ) > 0 ) )
    {
      formattedMessage += ": " + message;
    }
    
    System.err.println( formattedMessage );
    
    if ( exception != null )
    {
      exception.printStackTrace( );
    }
  }
}
