package com.obvivio.oda.util.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <code>FileHandler</code> extends
 * <code>StreamHandler</code>.
 */

public class FileHandler extends StreamHandler
{
  private String fileName;
  private File file;

  @SuppressWarnings ("unused")
  private FileHandler ( )
  {
  }

  public FileHandler ( String fileName )
  {
    this.fileName = fileName;
  }

  public FileHandler ( String fileName, LogFormatter formatter )
  {
    this.fileName = fileName;

    setFormatter( formatter );
  }

  public void publish ( LogRecord event )
  {
    // The file is opened lazily on the first published record. If opening fails, file stays null
    // and the next record tries again.
    if ( file == null )
    {
      open( fileName );
    }

    super.publish( event );
  }

  public void close ( )
  {
    super.close( );

    file = null;

    fileName = null;
  }

  /**
   * Tries the given name, then up to ten numbered alternatives. For example, if "app.log" already
   * exists, it tries "app-0.log", then "app-1.log", and so on up to "app-9.log". When all of them
   * exist, "app-9.log" is returned, and open writes after its content.
   */
  private File createUniqueFile ( String fileName )
  {
    try
    {
      File file = new File( fileName );

      ensureParentDirectory( file );

      final int maxAttempts = 10;
      int count = 0;

      // The counter is inserted before the last '.', or at the end of a name without one.
      int extensionPosition = fileName.lastIndexOf( "." );
      if ( extensionPosition < 0 )
      {
        extensionPosition = fileName.length( );
      }

      String baseFileName = fileName.substring( 0, extensionPosition );
      String fileExtension = fileName.substring( extensionPosition,
          fileName.length( ) );

      while ( ( !file.createNewFile( ) ) && ( count < maxAttempts ) )
      {
        file = new File( baseFileName + "-" + count + fileExtension );

        ++count;
      }

      return file;
    }
    catch ( FileNotFoundException exception )
    {
      return null;
    }
    catch ( IOException exception )
    {
      return null;
    }
  }

  String getFileName ( )
  {
    return fileName;
  }

  private void ensureParentDirectory ( File file )
  {
    File directory = file.getParentFile( );

    if ( (directory != null) && !directory.exists( ) )
    {
      directory.mkdirs( );
    }
  }

  void open ( String fileName )
  {
    try
    {
      file = createUniqueFile( fileName );

      FileOutputStream stream;
      if ( file != null )
      {
        stream = new FileOutputStream( file, true );

        setOutputStream( stream );
      }
      else
      {
        reportError( "", null, LoggingErrorHandler.OPEN_FAILURE );
      }
    }
    catch ( FileNotFoundException exception )
    {
      file = null;

      reportError( "", exception, LoggingErrorHandler.OPEN_FAILURE );
    }
  }
}
