/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.IParameterMetaData;
import com.obvivio.oda.OdaException;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Stand-in parameter metadata, read from JDBC.
 */
public class H2ParameterMetaData implements IParameterMetaData
{
    private ParameterMetaData metaData;

    H2ParameterMetaData(ParameterMetaData metaData)
    {
        this.metaData = metaData;
    }

    public int getParameterCount() throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getParameterCount());
    }

    public int getParameterMode(int parameterId) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getParameterMode(parameterId));
    }

    public int getParameterType(int parameterId) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getParameterType(parameterId));
    }

    public String getParameterTypeName(int parameterId) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getParameterTypeName(parameterId));
    }

    public int getPrecision(int parameterId) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getPrecision(parameterId));
    }

    public int getScale(int parameterId) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.getScale(parameterId));
    }

    public int isNullable(int parameterId) throws OdaException
    {
        return H2Connection.jdbc(() -> metaData.isNullable(parameterId));
    }
}
