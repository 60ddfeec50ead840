/*
 * Declares a driver query's use: prepare it with query text, set properties, limits, a sort spec
 * and input parameters by name or number, then run it with executeQuery or execute and read
 * results through getResultSet and getMoreResults. Named parameters pair with findInParameter and
 * getParameterType, and getParameterMetaData describes them all.
 */
package com.obvivio.oda;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Properties;

/**
 * <code>IStatement</code> is a driver's query: it is prepared, takes input
 * parameters and a sort specification, and is executed.
 */
public interface IStatement
{
  void prepare ( String query ) throws OdaException;

  void setProperty ( String name, String value ) throws OdaException;

  void setPropertyInfo ( Properties props ) throws OdaException;

  void close ( ) throws OdaException;

  /**
   * The fetch size is a long, while the max rows limit below is an int.
   */
  void setFetchSize ( long rows ) throws OdaException;

  long getFetchSize ( ) throws OdaException;

  void setMaxRows ( int rows ) throws OdaException;

  int getMaxRows ( ) throws OdaException;

  IResultSetMetaData getMetaData ( ) throws OdaException;

  /**
   * Each overload that takes a query string works on that text rather than only on what prepare
   * was given.
   */
  IResultSetMetaData getMetaData ( String query ) throws OdaException;

  IResultSet executeQuery ( ) throws OdaException;

  IResultSet executeQuery ( String query ) throws OdaException;

  /**
   * execute returns only a boolean, so its rows are read through getResultSet, and getMoreResults
   * steps on to a following result.
   */
  boolean execute ( ) throws OdaException;

  boolean execute ( String query ) throws OdaException;

  IResultSet getResultSet ( ) throws OdaException;

  boolean getMoreResults ( ) throws OdaException;

  void clearInParameters ( ) throws OdaException;

  /**
   * Every input type has a name overload and a number overload; numbers follow IParameterMetaData,
   * which counts parameters from 1.
   */
  void setInt ( String paramName, int value ) throws OdaException;

  void setInt ( int parameterId, int value ) throws OdaException;

  void setDouble ( String paramName, double value ) throws OdaException;

  void setDouble ( int parameterId, double value ) throws OdaException;

  void setBigDecimal ( String paramName, BigDecimal value ) throws OdaException;

  void setBigDecimal ( int parameterId, BigDecimal value ) throws OdaException;

  void setString ( String paramName, String value ) throws OdaException;

  void setString ( int parameterId, String value ) throws OdaException;

  void setDate ( String paramName, Date value ) throws OdaException;

  void setDate ( int parameterId, Date value ) throws OdaException;

  void setTime ( String paramName, Time value ) throws OdaException;

  void setTime ( int parameterId, Time value ) throws OdaException;

  void setTimestamp ( String paramName, Timestamp value ) throws OdaException;

  void setTimestamp ( int parameterId, Timestamp value ) throws OdaException;

  /**
   * findInParameter turns a parameter name into an int, which can then be used with the number
   * overloads or getParameterType.
   */
  int findInParameter ( String paramName ) throws OdaException;

  int getParameterType ( String paramName ) throws OdaException;

  int getParameterType ( int parameterId ) throws OdaException;

  IParameterMetaData getParameterMetaData ( ) throws OdaException;

  /**
   * SortSpec keys are read back from 1 through getSortColumn and getSortOrder, with
   * getSortKeyCount giving how many there are.
   */
  void setSortSpec ( SortSpec sortBy ) throws OdaException;

  SortSpec getSortSpec ( ) throws OdaException;
}
