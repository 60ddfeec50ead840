/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionFactory;
import com.obvivio.oda.OdaException;

/**
 * Stand-in driver's factory: every connection it hands out is a new JDBC connection to H2.
 */
public class H2ConnectionFactory implements IConnectionFactory
{
    public void setLogConfiguration(int logLevel, String directory, String beginMsg, String endMsg)
    {
        // The stand-in writes no log of its own
    }

    public IConnection getConnection(String driverName) throws OdaException
    {
        return new H2Connection();
    }
}
