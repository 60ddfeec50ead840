package com.obvivio.oda.util.logging;

import java.io.Serializable;

/**
 * <code>LogRecord</code> is a data transfer object (DTO) that contains all the
 * information about the entry gathered the log, such as the severity level, the
 * relevant message, and timestamp.
 */

public class LogRecord implements Serializable
{
  /**
   * Must not be null once published, because Handler.isLoggable reads its value.
   */
  private Level level;
  /**
   * Empty for records that carry a Throwable from Logger.log.
   */
  private String message;
  private long millis;
  /**
   * Null unless setThrown was called.
   */
  private Throwable thrown;

  /**
   * Creates a log record.
   * 
   * @param level
   *          A level that indicates the severity of the log event.
   * @param message
   *          A message that describes the event.
   */
  public LogRecord ( Level level, String message )
  {
    this.level = level;
    this.message = message;

    millis = System.currentTimeMillis( );
  }

  /**
   * Returns the log level.
   * 
   * @return Returns the level, which is used to filter out less relevant log
   *         messages.
   */
  public Level getLevel ( )
  {
    return level;
  }

  /**
   * Resets the log level.
   * 
   * @param level
   *          A level, which is used to filter out less relevant information from
   *         the logs. The <code>setLevel</code> method overrides the log level
   *         set in the <code>LogRecord</code> constructor.
   */
  public void setLevel ( Level level )
  {
    this.level = level;
  }

  /**
   * Sets the log message.
   * 
   * @param message
   *          A string that describes the event or the reason for the log entry.
   */
  public void setMessage ( String message )
  {
    this.message = message;
  }

  /**
   * Returns the current log message.
   * 
   * @return Returns the current log message.
   */
  public String getMessage ( )
  {
    return message;
  }

  /**
   * Sets the event timestamp. If this property is not set, the current time is
   * used.
   * 
   * @param millis
   *          A value of the timestamp. The value is a number of milliseconds
   *         after January 1, 1970 00:00:00 GMT time zone.
   */
  public void setMillis ( long millis )
  {
    this.millis = millis;
  }

  /**
   * Returns the log event timestamp.
   * 
   * @return Returns the log timestamp.
   */
  public long getMillis ( )
  {
    return millis;
  }

  /**
   * Sets the <code>Throwable</code> instance associated with the log record.
   * 
   * @param thrown
   *          A <code>Throwable</code> instance.
   */
  public void setThrown ( Throwable thrown )
  {
    this.thrown = thrown;
  }

  /**
   * Returns the <code>Throwable</code> instance associated with the log, if any.
   * 
   * @return A <code>Throwable</code> instance. Returns
   *         <code>null</code> if no <code>Throwable</code> instance is
   *         associated with the <code>LogRecord</code>.
   */
  public Throwable getThrown ( )
  {
    return thrown;
  }
}
