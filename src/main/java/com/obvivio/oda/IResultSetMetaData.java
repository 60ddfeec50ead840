/*
 * Declares how each column of a result set is described: how many there are, and for each its name
 * and label, type code and type name, display length, precision, scale and nullability.
 */
package com.obvivio.oda;

/**
 * <code>IResultSetMetaData</code> describes the columns of a result set;
 * columns are numbered from 1.
 */
public interface IResultSetMetaData
{
  int getColumnCount ( ) throws OdaException;

  String getColumnName ( int index ) throws OdaException;

  String getColumnLabel ( int index ) throws OdaException;

  int getColumnType ( int index ) throws OdaException;

  String getColumnTypeName ( int index ) throws OdaException;

  int getColumnDisplayLength ( int index ) throws OdaException;

  int getPrecision ( int index ) throws OdaException;

  int getScale ( int index ) throws OdaException;

  int isNullable ( int index ) throws OdaException;
}
