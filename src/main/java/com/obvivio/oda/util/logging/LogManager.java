/*
 * Keeps a static registry of named loggers, each writing to its own timestamped file in a given
 * directory, plus one shared default logger driven by a stored level and file name. createLogger
 * and the five-argument getLogger build or reconfigure named loggers through validateArguments,
 * applyLevel and attachFileHandler, with needsNewHandler deciding whether an existing file still
 * matches the requested directory and base name. The log* helpers do nothing until
 * setLogConfiguration stores a level below Integer.MAX_VALUE.
 */
package com.obvivio.oda.util.logging;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

/**
 * <code>LogManager</code> configures the logging system. All of its members
 * are static.
 */

public class LogManager
{
  /**
   * Holds only loggers whose level is not off; a logger created at the off level is returned but
   * never stored, so a later lookup of its name finds nothing.
   */
  private static Hashtable loggers = new Hashtable( );
  
  /**
   * Shared by buildLogFileName and needsNewHandler; its pattern yields exactly 15 characters, the
   * length needsNewHandler checks.
   */
  private final static SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMdd-HHmmss" );
  private static Logger defaultLogger;
  
  private static String logFileName = "";
  private static int logLevel = Integer.MAX_VALUE;
  
  private LogManager( )
  {
  }
 
  public static Logger createLogger( String name, int logLevel, String directory, String logFileBaseName, String formatterName )
  {
    if ( loggers.containsKey( name ) )
    {
      throw new IllegalArgumentException( "Logger with same name exists." );
    }
    
    validateArguments(logLevel, directory, logFileBaseName);   
    
    Logger logger = new Logger( name );
    applyLevel( logger, logLevel );
    
    if ( Level.OFF_LEVEL.equals( logger.getLevel( ) ) )
    {
      return logger;
    }
    
    attachFileHandler( logger, directory, logFileBaseName, formatterName );

    loggers.put( name, logger );

    return logger;
  }
  
  private static void validateArguments(int logLevel, String directory, String logFileBaseName )
  {
    // Integer.MAX_VALUE skips the checks, so directory and base name may then be null or empty.
    if (logLevel == Integer.MAX_VALUE)
    {
      return;
    }
    
    if (directory == null || logFileBaseName == null)
    {
      throw new NullPointerException( );
    }
    if (directory.length( ) == 0 || logFileBaseName.length( ) == 0)
    {
      throw new IllegalArgumentException( );
    }
  }
      
  public static Logger getLogger( String name, int logLevel, String directory, String logFileBaseName, String formatterName )
  {    
    validateArguments(logLevel, directory, logFileBaseName);   
        
    Logger logger = getLogger( name );
    
    if ( logger == null )
    {  
      return createLogger( name, logLevel, directory, logFileBaseName, formatterName );
    }

    // An existing logger always takes the new level, which Logger.setLevel also pushes to its
    // handler; an off logger keeps whatever handler it has.
    applyLevel( logger, logLevel );
    if ( Level.OFF_LEVEL.equals( logger.getLevel( ) ) )
    {
      return logger;
    }
    
    Handler handler = logger.getHandler( );
    // Also true when no handler is set yet, since instanceof fails on null.
    if ( ! ( handler instanceof FileHandler ) )
    {  
      attachFileHandler( logger, directory, logFileBaseName, formatterName );
      
      return logger;
    }
    
    FileHandler fileHandler = (FileHandler) handler;    
    if ( needsNewHandler( logger, fileHandler, directory, logFileBaseName) )
    {  
      attachFileHandler( logger, directory, logFileBaseName, formatterName );
      
      return logger;
    }   
    
    // Compares fully qualified class names; an empty name never matches and reaches
    // createFormatter, whose null result StreamHandler.setFormatter turns into a SimpleFormatter.
    if ( fileHandler.getFormatter( ).getClass( ).getName( ).equals( formatterName ) )
    {
      return logger;
    }    

    try
    {
      fileHandler.setFormatter( createFormatter( formatterName ) );
    }
    catch ( Exception e )
    {
      // A bad class name or a class that is not a LogFormatter is logged through this logger and
      // leaves the old formatter in place.
      logger.severe( e );
    }
    
    return logger;    
  }
  
  private static boolean needsNewHandler(Logger logger,  FileHandler fileHandler, String directory, String logFileBaseName)
  {    
    // Reads the name given to the FileHandler constructor, not a numbered alternative it may have
    // created.
    String oldFileName = fileHandler.getFileName( );    
    File oldLogFile = new File( oldFileName );
    
    File oldDirectory = null, newDirectory = null;
    
    try
    {
      oldDirectory = oldLogFile.getParentFile( ).getCanonicalFile( );
      newDirectory = new File( directory ).getCanonicalFile( );
    }
    catch ( IOException e )
    {
      logger.severe( e );
      
      // If the old directory could not be resolved a new handler is made; if only the new one
      // failed, the old handler is kept.
      return oldDirectory == null;
    }
    
    if ( oldDirectory.equals( newDirectory ) )
    {
      String oldShortName = oldLogFile.getName( );
     
      if ( oldShortName.startsWith( logFileBaseName ) && oldShortName.endsWith( ".log" ) )
      {
        // Skips the base name and one separator character and drops ".log", so for base "app" and
        // a name of "app-" plus 15 characters plus ".log" the middle 15 characters remain.
        String dateTimePart = oldShortName.substring( logFileBaseName.length( ) + 1, oldShortName.length( ) - 4 );
        
        if ( dateTimePart.length( ) != 15 )
        {
          return true;
        }
        else
        {
          try
          {
            if ( dateFormat.parse( dateTimePart ) != null )
            {
              // The old file is kept only when it sits in the same directory, starts with the base
              // name, ends in ".log" and its middle parses as a timestamp.
              return false;
            }                  
          }
          catch(ParseException e)
          {
            // not a timestamp: a new handler is needed
          }          
        }        
      }
    }
    
    return true;
  }
  
  private static void applyLevel(final Logger logger, int logLevel)
  {
    logger.setLevel( new Level("", logLevel) );
  }
  
  private static void attachFileHandler(final Logger logger, String directory, String logFileBaseName, String formatterName)
  {
    String fileName = buildLogFileName( directory, logFileBaseName );
    
    LogFormatter formatter = null;    
    Exception formatterException = null;
    
    FileHandler fileHandler = null;
    
    try
    {
      formatter = createFormatter( formatterName );
              
      fileHandler = formatter == null ? new FileHandler( fileName ) : new FileHandler( fileName, formatter );
    }
    catch ( Exception e )
    {
      formatterException = e;
      
      fileHandler = new FileHandler( fileName );
    }
    
    logger.setHandler( fileHandler );
    
    if ( formatterException != null )
    {
      logger.severe( formatterException );
    }
  }
    
  public static Logger getLogger( String name )
  {
    return (Logger) loggers.get( name );
  }

  private static String buildLogFileName( String directory, String baseFileName )
  {
    // Adds a separator only when neither slash form ends the directory, so "logs" and base "app"
    // give "logs/app-" plus the timestamp plus ".log".
    if ( ! ( directory.endsWith( "/" ) || directory.endsWith( "\\" ) ) )
    {
      directory += "/";
    }     
    
    return directory + baseFileName + "-" + dateFormat.format( new Timestamp( System.currentTimeMillis( ) ) ) + ".log";
  }
  
  private static LogFormatter createFormatter( String formatterName ) throws Exception
  {
    if ( ( formatterName == null ) || ( formatterName.length( ) == 0 ) )
    {
      return null;
    }
    
    // Needs a public no-argument constructor; a class that is not a LogFormatter fails the cast
    // with ClassCastException.
    return (LogFormatter) Class.forName( formatterName ).newInstance( );   
  }
  
  public static void setLogConfiguration( int logLevel, String logBaseFileName )
  {
    // The level is stored first because updateLogFileName checks isConfigured against the new
    // level.
    storeLogLevel( logLevel );

    updateLogFileName( logBaseFileName );
  }
  
  public static String getLogFileName( )
  {
    return logFileName;
  }

  public static int getLogLevel( )
  {
    return logLevel;
  }

  public static Logger getLogger( )
  {
    if ( !isConfigured( ) )
    {
      return null;
    }
    
    // Built once, with the file name and level current at that moment. Later levels from
    // setLogConfiguration are set on it by storeLogLevel.
    if ( defaultLogger == null )
    {
      defaultLogger = Logger.getSharedLogger( logFileName );
    }
    
    return defaultLogger;
  }
    
  /**
   * Each helper below drops its message while unconfigured, so none builds the shared logger
   * before a usable level is set.
   */
  public static void logException(Throwable ex)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).severe( ex );
    }
  }
  
  public static void logSevere(String s)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).severe( s );
    }
  }  
  
  public static void logWarning(String s)
  {
    if ( isConfigured( ) )
    {      
      getLogger( ).warning( s );
    }
  }  

  public static void logConfig(String s)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).config( s );
    }
  }  
  
  public static void logInfo(String s)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).info( s );
    }
  }
  
  public static void logFine(String s)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).fine( s );
    }
  }  

  public static void logFiner(String s)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).finer( s );
    }    
  }
  
  public static void logFinest(String s)
  {
    if ( isConfigured( ) )
    {
      getLogger( ).finest( s );
    }
  }    
  
  private static boolean isConfigured( ) 
  {
    return ( logLevel < Integer.MAX_VALUE );
  }
  
  private static void updateLogFileName( String logBaseFileName )
  {
    if ( ( defaultLogger != null ) && isConfigured( ) )
    {
      // Redirects only when the shared logger exists and the name really changed; the name is
      // stored either way for a shared logger built later.
      if ( ! LogManager.logFileName.equals( logBaseFileName ) )
      {
        defaultLogger.redirectOutput( logBaseFileName );
      }
    }
    
    LogManager.logFileName = logBaseFileName;
  }
  
  private static void storeLogLevel( int logLevel )
  {
    LogManager.logLevel = logLevel;

    // Through Logger.setLevel the level also reaches the shared logger's handler.
    if ( defaultLogger != null )
    {
      applyLevel( defaultLogger, logLevel );
    }
  }
}
