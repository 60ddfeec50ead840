/*
 * Declares a driver connection's lifecycle of open, check and close, plus the calls that give its
 * metadata and new statements for a named data set type.
 */
package com.obvivio.oda;

import java.util.Properties;

/**
 * <code>IConnection</code> is a driver's connection to its data source.
 */
public interface IConnection
{
  void open ( Properties connProperties ) throws OdaException;

  void close ( ) throws OdaException;

  boolean isOpen ( ) throws OdaException;

  IConnectionMetaData getMetaData ( ) throws OdaException;

  IDataSourceMetaData getMetaData ( String dataSetType ) throws OdaException;

  IStatement newStatement ( String dataSetType ) throws OdaException;
}
