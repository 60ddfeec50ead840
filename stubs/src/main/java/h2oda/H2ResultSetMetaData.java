/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.OdaException;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Stand-in result set metadata, read from JDBC.
 */
public class H2ResultSetMetaData implements IResultSetMetaData
{
    private ResultSetMetaData metaData;

    H2ResultSetMetaData(ResultSetMetaData metaData)
    {
        this.metaData = metaData;
    }

    public int getColumnCount() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getColumnCount());
    }

    public String getColumnName(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getColumnName(index));
    }

    public String getColumnLabel(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getColumnLabel(index));
    }

    public int getColumnType(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getColumnType(index));
    }

    public String getColumnTypeName(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getColumnTypeName(index));
    }

    public int getColumnDisplayLength(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getColumnDisplaySize(index));
    }

    public int getPrecision(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getPrecision(index));
    }

    public int getScale(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getScale(index));
    }

    public int isNullable(int index) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.isNullable(index));
    }
}
