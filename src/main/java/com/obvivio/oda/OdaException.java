package com.obvivio.oda;

/**
 * <code>OdaException</code> is thrown by a data driver when a call fails.
 */
public class OdaException extends Exception
{
  /**
   * With no message, getMessage returns null.
   */
  public OdaException ( )
  {
  }

  public OdaException ( String message )
  {
    super( message );
  }
}
