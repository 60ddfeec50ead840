package com.obvivio.oda.util.logging;

import java.io.Serializable;

/**
 * <code>Level</code> is the severity of a log record, and the threshold of a
 * logger or handler. Levels are ordered and compared by their value.
 */

public class Level implements Serializable
{
  /**
   * OFF has the largest int value, so as a threshold it is above every other level.
   */
  public static final Level OFF_LEVEL = new Level( "OFF", Integer.MAX_VALUE );
  public static final Level SEVERE_LEVEL = new Level( "SEVERE", 1000 );
  public static final Level WARNING_LEVEL = new Level( "WARNING", 900 );
  public static final Level INFO_LEVEL = new Level( "INFO", 800 );
  public static final Level CONFIG_LEVEL = new Level( "CONFIG", 700 );
  public static final Level FINE_LEVEL = new Level( "FINE", 500 );
  public static final Level FINER_LEVEL = new Level( "FINER", 400 );
  public static final Level FINEST_LEVEL = new Level( "FINEST", 300 );

  private String name;
  private int value;

  public Level ( String name, int value )
  {
    this.name = name;
    this.value = value;
  }

  /**
   * Returns the value of the level.
   * @return An integer.
   */
  public int intValue ( )
  {
    return value;
  }

  /**
   * Returns the name of the level.
   * @return A string.
   */
  public String getName ( )
  {
    return name;
  }

  public boolean equals ( Object o )
  {
    // Equality and hash go by value only, so two levels with the same value but different names
    // are equal.
    return ( o instanceof Level ) && ( (Level) o ).value == value;
  }

  public int hashCode ( )
  {
    return value;
  }
}
