/*
 * Declares what a driver reports about its data source for one data set type: product name and
 * versions, SQL state type and sort mode, and which result set and parameter features it supports.
 */
package com.obvivio.oda;

/**
 * <code>IDataSourceMetaData</code> describes a data source and what a driver
 * supports for one data set type.
 */
public interface IDataSourceMetaData
{
  IConnection getConnection ( ) throws OdaException;

  /**
   * The objects come back as an IResultSet, so a caller reads them one row at a time through next
   * and the column getters.
   */
  IResultSet getDataSourceObjects ( String objectType, String objectFilter, String systemName, String numberOnly )
      throws OdaException;

  int getDataSourceMajorVersion ( ) throws OdaException;

  int getDataSourceMinorVersion ( ) throws OdaException;

  String getDataSourceProductName ( ) throws OdaException;

  String getDataSourceProductVersion ( ) throws OdaException;

  int getSQLStateType ( ) throws OdaException;

  boolean supportsMultipleOpenResults ( ) throws OdaException;

  boolean supportsMultipleResultSets ( ) throws OdaException;

  boolean supportsNamedResultSets ( ) throws OdaException;

  boolean supportsNamedParameters ( ) throws OdaException;

  boolean supportsInParameters ( ) throws OdaException;

  boolean supportsOutParameters ( ) throws OdaException;

  int getSortMode ( );
}
