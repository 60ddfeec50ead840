package com.obvivio.oda;

import java.io.InputStream;

/**
 * <code>IBlob</code> is a binary large object value of a result set.
 */
public interface IBlob
{
  /**
   * The stream gives the value as bytes, while getBytes reads part of it, counting positions from
   * 1.
   */
  InputStream getBinaryStream ( ) throws OdaException;

  /**
   * The size in bytes, the unit getBytes counts its position and length in.
   */
  long length ( ) throws OdaException;

  /**
   * @param position the first byte to read, from 1.
   * @param length the number of bytes to read; -1 for all that is left.
   */
  byte[] getBytes ( long position, int length ) throws OdaException;
}
