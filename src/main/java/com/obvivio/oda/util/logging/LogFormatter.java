package com.obvivio.oda.util.logging;

/**
 * <code>LogFormatter</code> formats a log record into a localized and formatted
 * string. This class is the parent class for other formatters: it also provides
 * the <code>SimpleFormatter</code> formatter. You can plug custom formatters
 * into the loggers.
 */

public abstract class LogFormatter
{
  /**
   * Subclasses loaded by LogManager through Class.forName need a public no-argument constructor,
   * since they are built with newInstance.
   */
  protected LogFormatter ( )
  {
  }

  /**
   * Formats the specified log record.
   * 
   * @param record
   *          A log record.
   * @return Returns the formatted log message. The formatting implementation or
   *         formatters in general, must implement this method; for example,
   *         into a human-readable text format.
   */
  public abstract String format ( LogRecord record );
}
