/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IStreamedResultSet;
import com.obvivio.oda.OdaException;

import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in streamed result set: <code>read</code> gives the rows not yet read as UTF-8 text,
 * a line a row with its values separated by tabs, and 0 once all are read.
 */
public class H2StreamedResultSet extends H2ResultSet implements IStreamedResultSet
{
    private byte[] pending = new byte[0];
    private int offset;

    H2StreamedResultSet(ResultSet rows)
    {
        super(rows);
    }

    public int read(byte[] data) throws OdaException
    {
        try
        {
            while (offset == pending.length && rows.next())
            {
                StringBuilder line = new StringBuilder();
                for (int column = 1; column <= rows.getMetaData().getColumnCount(); column++)
                {
                    line.append((column > 1) ? "\t" : "").append(rows.getString(column));
                }
                pending = line.append('\n').toString().getBytes(StandardCharsets.UTF_8);
                offset = 0;
            }
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
        int count = Math.min(data.length, pending.length - offset);
        System.arraycopy(pending, offset, data, 0, count);
        offset += count;
        return count;
    }
}
