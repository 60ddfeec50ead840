/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IBlob;
import com.obvivio.oda.IClob;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.IRowSet;
import com.obvivio.oda.OdaException;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

/**
 * Stand-in row set: holds the fetched rows, with a cursor that moves both ways;
 * rows can be added, changed and cleared. Rows are numbered from 1.
 */
public class H2RowSet implements IRowSet
{
    private ResultSet source;
    private List<String> labels = new ArrayList<String>();
    private List<Object[]> rows = new ArrayList<Object[]>();
    /** The current row, from 0; -1 before the first row, size() after the last */
    private int current = -1;

    H2RowSet(ResultSet source) throws SQLException
    {
        this.source = source;
        int columns = source.getMetaData().getColumnCount();
        for (int column = 1; column <= columns; column++)
        {
            labels.add(source.getMetaData().getColumnLabel(column));
        }
        while (source.next())
        {
            Object[] row = new Object[columns];
            for (int column = 1; column <= columns; column++)
            {
                Object value = source.getObject(column);
                // A LOB is only valid while the result is open: keep a copy
                row[column - 1] = (value instanceof Blob) ? new SerialBlob((Blob) value)
                    : (value instanceof Clob) ? new SerialClob((Clob) value) : value;
            }
            rows.add(row);
        }
    }

    public boolean next()
    {
        current = Math.min(current + 1, rows.size());
        return current < rows.size();
    }

    public boolean previous()
    {
        current = Math.max(current - 1, -1);
        return current >= 0;
    }

    public boolean absolute(int rowNum)
    {
        if (rowNum < 1 || rowNum > rows.size())
        {
            return false;
        }
        current = rowNum - 1;
        return true;
    }

    public int add()
    {
        rows.add(new Object[labels.size()]);
        current = rows.size() - 1;
        return rows.size();
    }

    public void clear()
    {
        rows.clear();
        current = -1;
    }

    public boolean isEmpty()
    {
        return rows.isEmpty();
    }

    public int size()
    {
        return rows.size();
    }

    public void close() throws OdaException
    {
        try
        {
            source.close();
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    public IResultSetMetaData getMetaData() throws OdaException
    {
        return H2Connection.jdbc(() -> new H2ResultSetMetaData(source.getMetaData()));
    }

    private Object[] currentRow() throws OdaException
    {
        if (current < 0 || current >= rows.size())
        {
            throw new OdaException("No current row.");
        }
        return rows.get(current);
    }

    private int indexOf(String fieldName) throws OdaException
    {
        for (int i = 0; i < labels.size(); i++)
        {
            if (labels.get(i).equalsIgnoreCase(fieldName))
            {
                return i + 1;
            }
        }
        throw new OdaException("No column " + fieldName);
    }

    private Object get(int index) throws OdaException
    {
        Object[] row = currentRow();
        if (index < 1 || index > row.length)
        {
            throw new OdaException("No column " + index);
        }
        return row[index - 1];
    }

    private void set(int index, Object value) throws OdaException
    {
        get(index);
        currentRow()[index - 1] = value;
    }

    public int getInt(int index) throws OdaException
    {
        Object value = get(index);
        return (value == null) ? 0 : ((Number) value).intValue();
    }

    public int getInt(String columnName) throws OdaException
    {
        return getInt(indexOf(columnName));
    }

    public double getDouble(int index) throws OdaException
    {
        Object value = get(index);
        return (value == null) ? 0 : ((Number) value).doubleValue();
    }

    public double getDouble(String columnName) throws OdaException
    {
        return getDouble(indexOf(columnName));
    }

    public BigDecimal getBigDecimal(int index) throws OdaException
    {
        Object value = get(index);
        return (value == null || value instanceof BigDecimal) ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    public BigDecimal getBigDecimal(String columnName) throws OdaException
    {
        return getBigDecimal(indexOf(columnName));
    }

    public String getString(int index) throws OdaException
    {
        Object value = get(index);
        return (value == null) ? null : value.toString();
    }

    public String getString(String columnName) throws OdaException
    {
        return getString(indexOf(columnName));
    }

    public Date getDate(int index) throws OdaException
    {
        return (Date) get(index);
    }

    public Date getDate(String columnName) throws OdaException
    {
        return getDate(indexOf(columnName));
    }

    public Time getTime(int index) throws OdaException
    {
        return (Time) get(index);
    }

    public Time getTime(String columnName) throws OdaException
    {
        return getTime(indexOf(columnName));
    }

    public Timestamp getTimestamp(int index) throws OdaException
    {
        return (Timestamp) get(index);
    }

    public Timestamp getTimestamp(String columnName) throws OdaException
    {
        return getTimestamp(indexOf(columnName));
    }

    public IBlob getBlob(int index) throws OdaException
    {
        Object value = get(index);
        return (value == null) ? null : new H2Blob((Blob) value);
    }

    public IClob getClob(int index) throws OdaException
    {
        Object value = get(index);
        return (value == null) ? null : new H2Clob((Clob) value);
    }

    public void setInt(int fieldIndex, int fieldValue) throws OdaException
    {
        set(fieldIndex, Integer.valueOf(fieldValue));
    }

    public void setInt(String fieldName, int fieldValue) throws OdaException
    {
        setInt(indexOf(fieldName), fieldValue);
    }

    public void setDouble(int fieldIndex, double fieldValue) throws OdaException
    {
        set(fieldIndex, Double.valueOf(fieldValue));
    }

    public void setDouble(String fieldName, double fieldValue) throws OdaException
    {
        setDouble(indexOf(fieldName), fieldValue);
    }

    public void setBigDecimal(int fieldIndex, BigDecimal fieldValue) throws OdaException
    {
        set(fieldIndex, fieldValue);
    }

    public void setBigDecimal(String fieldName, BigDecimal fieldValue) throws OdaException
    {
        set(indexOf(fieldName), fieldValue);
    }

    public void setString(int fieldIndex, String fieldValue) throws OdaException
    {
        set(fieldIndex, fieldValue);
    }

    public void setString(String fieldName, String fieldValue) throws OdaException
    {
        set(indexOf(fieldName), fieldValue);
    }

    public void setDate(int fieldIndex, Date fieldValue) throws OdaException
    {
        set(fieldIndex, fieldValue);
    }

    public void setDate(String fieldName, Date fieldValue) throws OdaException
    {
        set(indexOf(fieldName), fieldValue);
    }

    public void setTime(int fieldIndex, Time fieldValue) throws OdaException
    {
        set(fieldIndex, fieldValue);
    }

    public void setTime(String fieldName, Time fieldValue) throws OdaException
    {
        set(indexOf(fieldName), fieldValue);
    }

    public void setTimestamp(int fieldIndex, Timestamp fieldValue) throws OdaException
    {
        set(fieldIndex, fieldValue);
    }

    public void setTimestamp(String fieldName, Timestamp fieldValue) throws OdaException
    {
        set(indexOf(fieldName), fieldValue);
    }
}
