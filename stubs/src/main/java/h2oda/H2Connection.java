/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionMetaData;
import com.obvivio.oda.IDataSourceMetaData;
import com.obvivio.oda.IStatement;
import com.obvivio.oda.OdaException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stand-in connection: <code>open</code> takes the JDBC URL as "url", and "user",
 * "password" and "maxStatements" (the statements that may be prepared at once, 0 for no limit).
 */
public class H2Connection implements IConnection
{
    private Connection connection;
    private int maxStatements;

    /** A JDBC call, whose SQLException becomes an OdaException */
    interface JdbcCall<T>
    {
        T call() throws SQLException;
    }

    static OdaException failure(Exception e)
    {
        OdaException ex = new OdaException(e.getMessage());
        ex.initCause(e);
        return ex;
    }

    static <T> T jdbc(JdbcCall<T> call) throws OdaException
    {
        try
        {
            return call.call();
        }
        catch (SQLException e)
        {
            throw failure(e);
        }
    }

    Connection getJdbcConnection() throws OdaException
    {
        if (connection == null)
        {
            throw new OdaException("The connection is not open.");
        }
        return connection;
    }

    int getMaxStatements()
    {
        return maxStatements;
    }

    public void open(Properties properties) throws OdaException
    {
        try
        {
            connection = DriverManager.getConnection(properties.getProperty("url"),
                properties.getProperty("user", ""), properties.getProperty("password", ""));
            maxStatements = Integer.parseInt(properties.getProperty("maxStatements", "0"));
        }
        catch (SQLException e)
        {
            throw failure(e);
        }
    }

    public void close() throws OdaException
    {
        try
        {
            if (connection != null)
            {
                connection.close();
            }
            connection = null;
        }
        catch (SQLException e)
        {
            throw failure(e);
        }
    }

    public boolean isOpen()
    {
        return connection != null;
    }

    public IConnectionMetaData getMetaData() throws OdaException
    {
        return new H2ConnectionMetaData(this);
    }

    public IDataSourceMetaData getMetaData(String dataSetType) throws OdaException
    {
        return new H2DataSourceMetaData(this);
    }

    public IStatement newStatement(String dataSetType) throws OdaException
    {
        return new H2Statement(this);
    }
}
