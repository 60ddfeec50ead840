package com.obvivio.oda;

/**
 * <code>IParameterMetaData</code> describes the parameters of a prepared
 * statement; parameters are numbered from 1.
 */
public interface IParameterMetaData
{
  int getParameterCount ( ) throws OdaException;

  /**
   * Each lookup takes a parameter id from 1 to getParameterCount, the same numbering the id forms
   * of the IStatement setters use.
   */
  int getParameterMode ( int parameterId ) throws OdaException;

  int getParameterType ( int parameterId ) throws OdaException;

  String getParameterTypeName ( int parameterId ) throws OdaException;

  int getPrecision ( int parameterId ) throws OdaException;

  int getScale ( int parameterId ) throws OdaException;

  int isNullable ( int parameterId ) throws OdaException;
}
