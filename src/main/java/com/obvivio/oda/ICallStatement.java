package com.obvivio.oda;

/**
 * <code>ICallStatement</code> is a statement with named result sets, each of
 * which may have a sort specification of its own.
 */
public interface ICallStatement extends IStatement
{
  /**
   * The name picks which result set's sort specification is read or set.
   */
  SortSpec getSortSpec ( String resultSetName ) throws OdaException;

  void setSortSpec ( String resultSetName, SortSpec sortBy ) throws OdaException;
}
