/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IClob;
import com.obvivio.oda.OdaException;

import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * Stand-in CLOB over a JDBC Clob.
 */
public class H2Clob implements IClob
{
    private Clob clob;

    H2Clob(Clob clob)
    {
        this.clob = clob;
    }

    public Reader getCharacterStream() throws OdaException
    {
        return H2Connection.jdbc(() -> clob.getCharacterStream());
    }

    public long length() throws OdaException
    {
        return H2Connection.jdbc(() -> clob.length());
    }

    public String getSubString(long position, int length) throws OdaException
    {
        long left = Math.max(0, length() - position + 1);
        return H2Connection.jdbc(() -> clob.getSubString(position, (int) ((length < 0) ? left : Math.min(length, left))));
    }
}
