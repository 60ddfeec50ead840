/*
 * Declares row-by-row reading of an executed statement's results: next moves to a row, typed
 * getters read its columns by number or by name, and getMetaData describes those columns.
 */
package com.obvivio.oda;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * <code>IResultSet</code> gives the rows of an executed statement, one row at a
 * time; columns are numbered from 1.
 */
public interface IResultSet
{
  /**
   * The getters read from the row that next last moved to, so callers call next before any getter.
   */
  boolean next ( ) throws OdaException;

  void close ( ) throws OdaException;

  IResultSetMetaData getMetaData ( ) throws OdaException;

  int getInt ( int index ) throws OdaException;

  int getInt ( String columnName ) throws OdaException;

  double getDouble ( int index ) throws OdaException;

  double getDouble ( String columnName ) throws OdaException;

  BigDecimal getBigDecimal ( int index ) throws OdaException;

  BigDecimal getBigDecimal ( String columnName ) throws OdaException;

  String getString ( int index ) throws OdaException;

  String getString ( String columnName ) throws OdaException;

  Date getDate ( int index ) throws OdaException;

  Date getDate ( String columnName ) throws OdaException;

  Time getTime ( int index ) throws OdaException;

  Time getTime ( String columnName ) throws OdaException;

  Timestamp getTimestamp ( int index ) throws OdaException;

  Timestamp getTimestamp ( String columnName ) throws OdaException;

  /**
   * Large objects are read only by column number, with no name overload, and come back as an IBlob
   * or IClob whose contents are then read through its stream or position-based calls.
   */
  IBlob getBlob ( int index ) throws OdaException;

  IClob getClob ( int index ) throws OdaException;
}
