/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IDataSourceMetaData;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.OdaException;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Stand-in data source metadata, read from JDBC where JDBC knows it.
 */
public class H2DataSourceMetaData implements IDataSourceMetaData
{
    /** Sort keys on any number of columns, each with its own direction */
    private static final int SORT_MODE_MULTIPLE_COLUMNS = 3;

    private H2Connection connection;
    private DatabaseMetaData metaData;

    H2DataSourceMetaData(H2Connection connection) throws OdaException
    {
        this.connection = connection;
        try
        {
            metaData = connection.getJdbcConnection().getMetaData();
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    public IConnection getConnection()
    {
        return connection;
    }

    /**
     * Lists the tables whose names match the filter (a LIKE pattern; all when null),
     * of the given table type (all types when null).
     */
    public IResultSet getDataSourceObjects(String objectType, String objectFilter, String systemName,
        String numberOnly) throws OdaException
    {
        try
        {
            String[] types = (objectType == null) ? null : new String[] { objectType };
            return new H2ResultSet(metaData.getTables(null, null, (objectFilter == null) ? "%" : objectFilter, types));
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    public int getDataSourceMajorVersion() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getDatabaseMajorVersion());
    }

    public int getDataSourceMinorVersion() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getDatabaseMinorVersion());
    }

    public String getDataSourceProductName() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getDatabaseProductName());
    }

    public String getDataSourceProductVersion() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getDatabaseProductVersion());
    }

    public int getSQLStateType() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getSQLStateType());
    }

    public boolean supportsMultipleOpenResults() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.supportsMultipleOpenResults());
    }

    public boolean supportsMultipleResultSets() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.supportsMultipleResultSets());
    }

    public boolean supportsNamedResultSets()
    {
        return false;
    }

    public boolean supportsNamedParameters()
    {
        return true;
    }

    public boolean supportsInParameters()
    {
        return true;
    }

    public boolean supportsOutParameters()
    {
        return false;
    }

    public int getSortMode()
    {
        return SORT_MODE_MULTIPLE_COLUMNS;
    }
}
