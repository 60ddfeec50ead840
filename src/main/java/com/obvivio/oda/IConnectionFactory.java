package com.obvivio.oda;

/**
 * <code>IConnectionFactory</code> is the entry point of a data driver: it
 * hands out the driver's connections.
 */
public interface IConnectionFactory
{
  void setLogConfiguration ( int logLevel, String directory, String beginMsg, String endMsg ) throws OdaException;

  /**
   * Connections are handed out here, and opening and closing them is done on the IConnection.
   */
  IConnection getConnection ( String driverName ) throws OdaException;
}
