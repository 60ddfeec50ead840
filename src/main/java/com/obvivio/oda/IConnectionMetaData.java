package com.obvivio.oda;

/**
 * <code>IConnectionMetaData</code> describes a driver and the limits of its
 * connections.
 */
public interface IConnectionMetaData
{
  IConnection getConnection ( ) throws OdaException;

  /**
   * The major and minor numbers are plain ints, unlike getDriverVersion, which gives the version
   * as text.
   */
  int getDriverMajorVersion ( );

  int getDriverMinorVersion ( );

  String getDriverName ( ) throws OdaException;

  String getDriverVersion ( ) throws OdaException;

  int getMaxConnections ( ) throws OdaException;

  /**
   * The ODA version the driver implements, kept apart from the driver's own version numbers.
   */
  int getOdaMajorVersion ( ) throws OdaException;

  int getOdaMinorVersion ( ) throws OdaException;

  /**
   * @return the number of statements a connection may have prepared at once;
   *         0 means no limit.
   */
  int getMaxStatements ( ) throws OdaException;
}
