package com.obvivio.oda.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;

/**
 * <code>SimpleFormatter</code> is the default formatter: one line a record,
 * with the time, the level name and the message, followed by the stack trace of
 * a thrown <code>Throwable</code>.
 */

public class SimpleFormatter extends LogFormatter
{
  public SimpleFormatter ( )
  {
  }

  public String format ( LogRecord record )
  {
    String lineSeparator = System.getProperty( "line.separator" );
    // Timestamp.toString gives the time as yyyy-mm-dd hh:mm:ss.fffffffff in the default time zone.
    String text = new Timestamp( record.getMillis( ) ) + " " + record.getLevel( ).getName( ) + ": "
        + record.getMessage( ) + lineSeparator;

    if ( record.getThrown( ) != null )
    {
      StringWriter trace = new StringWriter( );

      record.getThrown( ).printStackTrace( new PrintWriter( trace ) );
      // The stack trace follows the message line as printStackTrace writes it.
      text += trace;
    }

    return text;
  }
}
