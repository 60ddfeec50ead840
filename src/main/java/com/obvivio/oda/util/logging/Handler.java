package com.obvivio.oda.util.logging;

/**
 * <code>Handler</code> exports log records to different destinations, such as a
 * file or an output stream. The <code>StreamHandler</code> and
 * <code>FileHandler</code> are implementations of <code>Handler</code>.
 */
public abstract class Handler
{
  private LoggingErrorHandler errorHandler;
  private Filter filter;
  private LogFormatter formatter;
  /**
   * Stays null until setLevel is called. isLoggable reads it, so a level must be set before any
   * record is checked; Logger.setHandler sets it.
   */
  private Level level;

  protected Handler ( )
  {
  }

  /**
   * Closes the handler and releases any associated resources.
   */
  public abstract void close ( );

  /**
   * Forces the handler to immediately write buffered data to the log.
   */
  public abstract void flush ( );

  /**
   * Exports a log record to the handler. The handler does not commit information
   * to the log immediately. Depending on the handler implementation, the log is
   * committed periodically or every time this method is called.
   * 
   * @param event
   *          A log record object.
   */
  public abstract void publish ( LogRecord event );

  /**
   * Returns a boolean value that indicates whether to log the specified
   * <i>event</i>. The optional <i>filter</i> property and the handler log level
   * influence the return value.
   * 
   * @param record
   *          A log record.
   * @return Returns true if the log level of the specified log record is equal
   *         to or higher than the handler level, and if the <i>filter</i>
   *         property returns true.
   */
  public boolean isLoggable ( LogRecord record )
  {
    // A threshold above the severe level rejects every record, whatever its level. The record's level must not
    // be null, and the filter is consulted only after the level test passes.
    if ( record.getLevel( ).intValue( ) >= level.intValue( )
        && level.intValue( ) <= Level.SEVERE_LEVEL.intValue( ) )
    {
      if ( (filter == null) || filter.isLoggable( record ) )
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Without an error handler, failures are dropped silently.
   */
  protected void reportError ( String message, Exception exception, int errorCode )
  {
    if ( errorHandler != null )
    {
      errorHandler.error( message, exception, errorCode );
    }
  }

  /**
   * Sets the error handler function for this handler. If no error handler is
   * set, errors are not reported.
   * 
   * @param errorHandler
   *          An error handler.
   */
  public void setLoggingErrorHandler ( LoggingErrorHandler errorHandler )
  {
    this.errorHandler = errorHandler;
  }

  /**
   * Returns the error handler, if any.
   * 
   * @return Returns the error handler, if any; null otherwise.
   */
  public LoggingErrorHandler getLoggingErrorHandler ( )
  {
    return errorHandler;
  }

  /**
   * Sets the filter used to filter log records.
   * 
   * @param filter
   *          A filter.
   */
  public void setFilter ( Filter filter )
  {
    this.filter = filter;
  }

  /**
   * Returns the current filter.
   * 
   * @return Returns the current filter for a handler.
   */
  public Filter getFilter ( )
  {
    return filter;
  }

  /**
   * Sets the formatter used to construct each log record.
   * 
   * @param formatter
   *          A formatter object.
   */
  public void setFormatter ( LogFormatter formatter )
  {
    // StreamHandler overrides this to substitute a SimpleFormatter for null, so this exception is
    // reached only by subclasses that do not override it.
    if ( formatter == null )
    {
      throw new NullPointerException( );
    }

    this.formatter = formatter;
  }

  /**
   * Returns the formatter.
   * 
   * @return Returns the formatter.
   */
  public LogFormatter getFormatter ( )
  {
    return formatter;
  }

  /**
   * Sets the threshold level.
   * 
   * @param level
   *          A log level.
   */
  public void setLevel ( Level level )
  {
    this.level = level;
  }

  /**
   * Returns the threshold level.
   * 
   * @return Returns the threshold level.
   */
  public Level getLevel ( )
  {
    return level;
  }
}
