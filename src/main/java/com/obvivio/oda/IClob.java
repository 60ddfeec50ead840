package com.obvivio.oda;

import java.io.Reader;

/**
 * <code>IClob</code> is a character large object value of a result set.
 */
public interface IClob
{
  Reader getCharacterStream ( ) throws OdaException;

  /**
   * The size in characters, the unit getSubString counts its position and length in.
   */
  long length ( ) throws OdaException;

  /**
   * @param position the first character to read, from 1.
   * @param length the number of characters to read; -1 for all that is left.
   */
  String getSubString ( long position, int length ) throws OdaException;
}
