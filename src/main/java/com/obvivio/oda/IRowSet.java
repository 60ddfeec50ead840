package com.obvivio.oda;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * <code>IRowSet</code> is a result set that holds its rows: the cursor moves
 * both ways, and rows can be added and changed.
 */
public interface IRowSet extends IResultSet
{
  /**
   * Moves to the given row number, and because the rows are held, the cursor can go back as well
   * as forward.
   */
  boolean absolute ( int rowNum ) throws OdaException;

  boolean previous ( ) throws OdaException;

  /**
   * Adds an empty row and moves to it.
   * @return the number of the new row.
   */
  int add ( ) throws OdaException;

  void clear ( ) throws OdaException;

  boolean isEmpty ( ) throws OdaException;

  int size ( ) throws OdaException;

  /**
   * The setters mirror the IResultSet getters, by field number or by name, and change the row the
   * cursor is on.
   */
  void setInt ( int fieldIndex, int fieldValue ) throws OdaException;

  void setInt ( String fieldName, int fieldValue ) throws OdaException;

  void setDouble ( int fieldIndex, double fieldValue ) throws OdaException;

  void setDouble ( String fieldName, double fieldValue ) throws OdaException;

  void setBigDecimal ( int fieldIndex, BigDecimal fieldValue ) throws OdaException;

  void setBigDecimal ( String fieldName, BigDecimal fieldValue ) throws OdaException;

  void setString ( int fieldIndex, String fieldValue ) throws OdaException;

  void setString ( String fieldName, String fieldValue ) throws OdaException;

  void setDate ( int fieldIndex, Date fieldValue ) throws OdaException;

  void setDate ( String fieldName, Date fieldValue ) throws OdaException;

  void setTime ( int fieldIndex, Time fieldValue ) throws OdaException;

  void setTime ( String fieldName, Time fieldValue ) throws OdaException;

  void setTimestamp ( int fieldIndex, Timestamp fieldValue ) throws OdaException;

  void setTimestamp ( String fieldName, Timestamp fieldValue ) throws OdaException;
}
