package com.obvivio.oda.util.logging;

/**
 * <code>Logger</code> accepts calls from a calling method or function,
 * specifying the logging level and details on what to log. If the level of the
 * call is equal to or higher than the level for the <code>Logger</code>,
 * <code>Logger</code> sends the call to the handler. Otherwise, the call is
 * discarded.
 */

public class Logger
{
  /**
   * The shared logger built by getSharedLogger. It is separate from the named loggers kept by
   * LogManager.
   */
  private static Logger instance;
  
  private String name;
  private Level level;
  private Handler handler;

  private Logger ( )
  {
    name = "global";
    
    // Starts off, so nothing is logged until setLevel is called.
    level = Level.OFF_LEVEL;
  }

  protected Logger ( String name )
  {
    this.name = name;
    
    level = Level.OFF_LEVEL;
  }

  /**
   * Logs a <code>Throwable</code> to the logging system with the <code>severe</code> level.
   * @param exception A throwable object.
   */
  public void severe ( Throwable exception )
  {
    log( Level.SEVERE_LEVEL, exception );
  }

  /**
   * Logs a string to the logging system with the <code>severe</code> level.
   * @param message A message.
   */
  public void severe ( String message )
  {
    log( Level.SEVERE_LEVEL, message );
  }
  
  /**
   * Logs a string to the logging system with the <code>warning</code> level.
   * @param message A message.
   */
  public void warning( String message )
  {
    log( Level.WARNING_LEVEL, message );
  }
  
  /**
   * Logs a string to the logging system with the <code>info</code> level.
   * @param message A message.
   */
  public void info( String message )
  {
    log( Level.INFO_LEVEL, message );
  }
  
  /**
   * Logs a string to the logging system with the <code>config</code> level.
   * @param message A message.
   */
  public void config( String message )
  {
    log( Level.CONFIG_LEVEL, message );
  }
  
  /**
   * Logs a string to the logging system with the <code>fine</code> level.
   * @param message A message.
   */
  public void fine( String message )
  {
    log( Level.FINE_LEVEL, message );
  }

  /**
   * Logs a string to the logging system with the <code>finer</code> level.
   * @param message A message.
   */
  public void finer( String message )
  {
    log( Level.FINER_LEVEL, message );
  }
  
  /**
   * Logs a string to the logging system with the <code>finest</code> level.
   * @param message A message.
   */
  public void finest( String message )
  {
    log( Level.FINEST_LEVEL, message );
  }
  
  /**
   * Logs a string at the specified logging level.
   * @param level The severity level.
   * @param message A message.
   */
  public void log ( Level level, String message )
  {
    // No record is built when the level test fails or no handler is set. The handler repeats the
    // level test with the same threshold, which setLevel and setHandler keep in step.
    if ( isLoggable( level ) )
    {
      if ( handler != null )
      {
        LogRecord record = new LogRecord( level, message );

        handler.publish( record );
      }
    }    
  }

  /**
   * Logs the content of the <code>Throwable</code>.
   * @param level The severity level.
   * @param exception A throwable object.
   */
  public void log ( Level level, Throwable exception )
  {
    if ( isLoggable( level ) )
    {
      if ( handler != null )
      {
        LogRecord record = new LogRecord( level, "" );
        record.setThrown(exception);

        handler.publish( record );
      }
    }     
  }
  
  /**
   * Returns the current log level.
   * @return A <code>Level</code> object.
   */
  public Level getLevel ( )
  {
    return level;
  }

  /**
   * Sets the logging level.
   * @param level A level.
   */
  public void setLevel ( Level level )
  {
    this.level = level;
    
    if (handler != null)
    {
      handler.setLevel( this.level );
    }
  }

  /**
   * Returns the name of the logger object.
   * @return A string.
   */
  public String getName ( )
  {
    return name;
  }
  
  /**
   * Returns the current handler set for the logger, if any.
   * @return A <code>Handler</code> object.
   */
  protected Handler getHandler ( )
  {
    return handler;
  }
  
  protected void setHandler ( Handler handler )
  {
    // Replacing closes the previous handler unless it is the same instance. The new handler must
    // not be null, because its level is set right after.
    if ( (this.handler != null) && (this.handler != handler) )
    {
      this.handler.close( );      
    }    
    
    this.handler = handler;
    this.handler.setLevel( level );
  }
  
  /**
   * Determines whether the logger is enabled for the specified level.
   * @param level A level.
   * @return Returns <code>true</code> if the logger is enabled for logging for the specified level.
   */
  public boolean isLoggable ( Level level )
  {
    // A threshold above the severe level disables this logger for every level.
    return (level.intValue( ) >= this.level.intValue( ))
        && (this.level.intValue( ) <= Level.SEVERE_LEVEL.intValue( ));
  }

  /**
   * Expects the handler to be a FileHandler. The old stream is closed before the new file is
   * opened.
   */
  void redirectOutput ( String fileName )
  {
    if ( handler != null )
    {
      handler.close( );

      ((FileHandler) handler).open( fileName );
    }
    else
    {
      handler = new FileHandler( fileName );
    }
  }

  static Logger getSharedLogger ( String fileName )
  {
    if ( instance == null )
    {
      instance = new Logger( );
      
      // The level is read from LogManager when the instance is first built; later levels are
      // set on it by LogManager.setLogConfiguration.
      Level level = new Level ( "", LogManager.getLogLevel( ) );
      
      instance.setLevel( level );
      
      instance.setHandler( new FileHandler( fileName ) );
      instance.getHandler( ).setLevel( level );
      instance.getHandler( ).setLoggingErrorHandler( new LoggingErrorHandler( ) );
      
      // Written only if the level admits info. This first record is what opens the log file.
      instance.info( "******* Logger started. **********");
    }

    return instance;
  }
}
