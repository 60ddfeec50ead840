/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IBlob;
import com.obvivio.oda.OdaException;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * Stand-in BLOB over a JDBC Blob.
 */
public class H2Blob implements IBlob
{
    private Blob blob;

    H2Blob(Blob blob)
    {
        this.blob = blob;
    }

    public InputStream getBinaryStream() throws OdaException
    {
        return H2Connection.jdbc(() -> blob.getBinaryStream());
    }

    public long length() throws OdaException
    {
        return H2Connection.jdbc(() -> blob.length());
    }

    public byte[] getBytes(long position, int length) throws OdaException
    {
        long left = Math.max(0, length() - position + 1);
        return H2Connection.jdbc(() -> blob.getBytes(position, (int) ((length < 0) ? left : Math.min(length, left))));
    }
}
