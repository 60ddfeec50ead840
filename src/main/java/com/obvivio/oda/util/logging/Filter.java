package com.obvivio.oda.util.logging;

/**
 * <code>Filter</code> is a mechanism for dynamic, custom filtering of log
 * records.
 */
public interface Filter
{
  /**
   * Returns a boolean value that indicates whether to log the specified
   * record. The implementation must implement this method.
   * 
   * @param record
   *          A record.
   * @return Returns <code>true</code> if the log record is loggable;
   *         <code>false</code> otherwise.
   */
  boolean isLoggable ( LogRecord record );
}
