/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionMetaData;
import com.obvivio.oda.OdaException;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Stand-in connection metadata, read from JDBC.
 */
public class H2ConnectionMetaData implements IConnectionMetaData
{
    /** The revision of the com.obvivio.oda interfaces that this stand-in implements */
    private static final int ODA_MAJOR_VERSION = 1;
    private static final int ODA_MINOR_VERSION = 0;

    private H2Connection connection;
    private DatabaseMetaData metaData;

    H2ConnectionMetaData(H2Connection connection) throws OdaException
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

    public int getDriverMajorVersion()
    {
        return metaData.getDriverMajorVersion();
    }

    public int getDriverMinorVersion()
    {
        return metaData.getDriverMinorVersion();
    }

    public String getDriverName() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getDriverName());
    }

    public String getDriverVersion() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getDriverVersion());
    }

    public int getMaxConnections() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getMaxConnections());
    }

    public int getOdaMajorVersion()
    {
        return ODA_MAJOR_VERSION;
    }

    public int getOdaMinorVersion()
    {
        return ODA_MINOR_VERSION;
    }

    public int getMaxStatements() throws OdaException
    {
        try
        {
            int max = connection.getMaxStatements();
            return (max != 0) ? max : metaData.getMaxStatements();
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }
}
