package com.obvivio.oda;

/**
 * <code>IStreamedResultSet</code> gives the rows of a result set as a stream of
 * bytes.
 */
public interface IStreamedResultSet extends IResultSet
{
  /**
   * Reads the next bytes of the rows into the array.
   * @return the number of bytes read; 0 once all have been read.
   */
  int read ( byte[] data ) throws OdaException;
}
