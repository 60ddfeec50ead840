/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IBlob;
import com.obvivio.oda.IClob;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.OdaException;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Stand-in result set over a JDBC result set.
 */
public class H2ResultSet implements IResultSet
{
    final ResultSet rows;

    H2ResultSet(ResultSet rows)
    {
        this.rows = rows;
    }

    public boolean next() throws OdaException
    {
        return H2Connection.jdbc(() -> rows.next());
    }

    public void close() throws OdaException
    {
        try
        {
            rows.close();
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    public IResultSetMetaData getMetaData() throws OdaException
    {
        return H2Connection.jdbc(() -> new H2ResultSetMetaData(rows.getMetaData()));
    }

    /**
     * Returns the value of the column of the current row as the given type.
     */
    <T> T get(int index, Class<T> type) throws OdaException
    {
        return H2Connection.jdbc(() -> rows.getObject(index, type));
    }

    int findColumn(String columnName) throws OdaException
    {
        return H2Connection.jdbc(() -> rows.findColumn(columnName));
    }

    public int getInt(int index) throws OdaException
    {
        Integer value = get(index, Integer.class);
        return (value == null) ? 0 : value.intValue();
    }

    public int getInt(String columnName) throws OdaException
    {
        return getInt(findColumn(columnName));
    }

    public double getDouble(int index) throws OdaException
    {
        Double value = get(index, Double.class);
        return (value == null) ? 0 : value.doubleValue();
    }

    public double getDouble(String columnName) throws OdaException
    {
        return getDouble(findColumn(columnName));
    }

    public BigDecimal getBigDecimal(int index) throws OdaException
    {
        return get(index, BigDecimal.class);
    }

    public BigDecimal getBigDecimal(String columnName) throws OdaException
    {
        return getBigDecimal(findColumn(columnName));
    }

    public String getString(int index) throws OdaException
    {
        return get(index, String.class);
    }

    public String getString(String columnName) throws OdaException
    {
        return getString(findColumn(columnName));
    }

    public Date getDate(int index) throws OdaException
    {
        return get(index, Date.class);
    }

    public Date getDate(String columnName) throws OdaException
    {
        return getDate(findColumn(columnName));
    }

    public Time getTime(int index) throws OdaException
    {
        return get(index, Time.class);
    }

    public Time getTime(String columnName) throws OdaException
    {
        return getTime(findColumn(columnName));
    }

    public Timestamp getTimestamp(int index) throws OdaException
    {
        return get(index, Timestamp.class);
    }

    public Timestamp getTimestamp(String columnName) throws OdaException
    {
        return getTimestamp(findColumn(columnName));
    }

    public IBlob getBlob(int index) throws OdaException
    {
        Blob value = get(index, Blob.class);
        return (value == null) ? null : new H2Blob(value);
    }

    public IClob getClob(int index) throws OdaException
    {
        Clob value = get(index, Clob.class);
        return (value == null) ? null : new H2Clob(value);
    }
}
