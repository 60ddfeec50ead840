/*
 * Stand-in for the data driver that the library wraps in use, which cannot be had here:
 * a small ODA driver over an H2 database, for the tests and the example only.
 */
package h2oda;

import com.obvivio.oda.ICallStatement;
import com.obvivio.oda.IParameterMetaData;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.OdaException;
import com.obvivio.oda.SortSpec;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in statement: the query takes <code>:name</code> parameters, which become JDBC
 * parameters in the order they appear; a sort specification is applied as an ORDER BY
 * around the query when it is executed. Sort specifications set for a result-set name are kept
 * by that name.
 */
public class H2Statement implements ICallStatement
{
    private H2Connection connection;
    private PreparedStatement prepared;
    private PreparedStatement sorted;
    private String sql;
    private List<String> parameterNames = new ArrayList<String>();
    private Map<Integer, Object> parameterValues = new HashMap<Integer, Object>();
    private Properties properties = new Properties();
    private SortSpec sortSpec;
    private Map<String, SortSpec> namedSortSpecs = new HashMap<String, SortSpec>();
    private int maxRows;
    private long fetchSize;
    private IResultSet resultSet;

    H2Statement(H2Connection connection)
    {
        this.connection = connection;
    }

    public void prepare(String query) throws OdaException
    {
        close();
        sql = toJdbcQuery(query);
        try
        {
            prepared = connection.getJdbcConnection().prepareStatement(sql);
        }
        catch (SQLException e)
        {
            sql = null;
            throw H2Connection.failure(e);
        }
    }

    /**
     * Replaces each :name outside quotes with ?, and records the names in order.
     */
    private String toJdbcQuery(String query)
    {
        parameterNames.clear();
        StringBuilder jdbcQuery = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < query.length(); i++)
        {
            char c = query.charAt(i);
            if (quote == 0 && c == ':' && i + 1 < query.length() && Character.isJavaIdentifierStart(query.charAt(i + 1)))
            {
                int end = i + 1;
                while (end < query.length() && Character.isJavaIdentifierPart(query.charAt(end)))
                {
                    end++;
                }
                parameterNames.add(query.substring(i + 1, end));
                jdbcQuery.append('?');
                i = end - 1;
                continue;
            }
            if (c == '\'' || c == '"')
            {
                quote = (quote == 0) ? c : (quote == c) ? 0 : quote;
            }
            jdbcQuery.append(c);
        }
        return jdbcQuery.toString();
    }

    private PreparedStatement getPrepared() throws OdaException
    {
        if (prepared == null)
        {
            throw new OdaException("The statement is not prepared.");
        }
        return prepared;
    }

    public void setProperty(String name, String value)
    {
        properties.setProperty(name, value);
    }

    public void setPropertyInfo(Properties props)
    {
        properties.putAll(props);
    }

    public void close() throws OdaException
    {
        try
        {
            if (prepared != null)
            {
                prepared.close();
            }
            if (sorted != null)
            {
                sorted.close();
            }
            prepared = null;
            sorted = null;
            resultSet = null;
            parameterValues.clear();
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    public void setFetchSize(long rows)
    {
        fetchSize = rows;
    }

    public long getFetchSize()
    {
        return fetchSize;
    }

    public void setMaxRows(int rows)
    {
        maxRows = rows;
    }

    public int getMaxRows()
    {
        return maxRows;
    }

    public IResultSetMetaData getMetaData() throws OdaException
    {
        try
        {
            ResultSetMetaData metaData = getPrepared().getMetaData();
            return (metaData == null) ? null : new H2ResultSetMetaData(metaData);
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    public IResultSetMetaData getMetaData(String query) throws OdaException
    {
        prepare(query);
        return getMetaData();
    }

    /**
     * Runs the statement; returns its rows, or null when it gives none. The statement
     * property "resultKind" picks the kind of result: "plain" (the default), "rowset" or "streamed".
     */
    public IResultSet executeQuery() throws OdaException
    {
        PreparedStatement statement = getPrepared();
        String kind = properties.getProperty("resultKind", "plain");
        if (!kind.equals("plain") && !kind.equals("rowset") && !kind.equals("streamed"))
        {
            throw new OdaException("Unknown result kind: " + kind);
        }
        try
        {
            if (sorted != null)
            {
                sorted.close();
                sorted = null;
            }
            if (sortSpec != null && sortSpec.getSortKeyCount() > 0)
            {
                statement = sorted = connection.getJdbcConnection().prepareStatement(sortedQuery(sortSpec));
            }
            statement.clearParameters();
            for (Map.Entry<Integer, Object> value : parameterValues.entrySet())
            {
                statement.setObject(value.getKey().intValue(), value.getValue());
            }
            statement.setMaxRows(maxRows);
            statement.setFetchSize((int) fetchSize);
            if (!statement.execute())
            {
                return null;
            }
            if (kind.equals("rowset"))
            {
                return new H2RowSet(statement.getResultSet());
            }
            return kind.equals("streamed") ? new H2StreamedResultSet(statement.getResultSet())
                : new H2ResultSet(statement.getResultSet());
        }
        catch (SQLException e)
        {
            throw H2Connection.failure(e);
        }
    }

    /**
     * Wraps the query in an ORDER BY of the sort keys, each given by its column's position.
     */
    private String sortedQuery(SortSpec sortBy) throws SQLException, OdaException
    {
        ResultSetMetaData columns = prepared.getMetaData();
        StringBuilder query = new StringBuilder("SELECT * FROM (" + sql + ") ORDER BY ");
        for (int key = 1; key <= sortBy.getSortKeyCount(); key++)
        {
            int position = 0;
            for (int column = 1; column <= columns.getColumnCount(); column++)
            {
                if (columns.getColumnLabel(column).equalsIgnoreCase(sortBy.getSortColumn(key)))
                {
                    position = column;
                }
            }
            if (position == 0)
            {
                throw new OdaException("No column to sort by: " + sortBy.getSortColumn(key));
            }
            query.append((key > 1) ? ", " : "").append(position);
            query.append((sortBy.getSortOrder(key) == SortSpec.sortDescending) ? " DESC" : " ASC");
        }
        return query.toString();
    }

    public IResultSet executeQuery(String query) throws OdaException
    {
        prepare(query);
        return executeQuery();
    }

    public boolean execute() throws OdaException
    {
        resultSet = executeQuery();
        return resultSet != null;
    }

    public boolean execute(String query) throws OdaException
    {
        prepare(query);
        return execute();
    }

    public IResultSet getResultSet()
    {
        return resultSet;
    }

    public boolean getMoreResults()
    {
        resultSet = null;
        return false;
    }

    public void clearInParameters()
    {
        parameterValues.clear();
    }

    private void setValue(String paramName, Object value) throws OdaException
    {
        findInParameter(paramName);
        for (int i = 0; i < parameterNames.size(); i++)
        {
            if (parameterNames.get(i).equals(paramName))
            {
                setValue(i + 1, value);
            }
        }
    }

    private void setValue(int parameterId, Object value) throws OdaException
    {
        if (parameterId < 1 || parameterId > parameterNames.size())
        {
            throw new OdaException("No parameter " + parameterId);
        }
        parameterValues.put(Integer.valueOf(parameterId), value);
    }

    public void setInt(String paramName, int value) throws OdaException
    {
        setValue(paramName, Integer.valueOf(value));
    }

    public void setInt(int parameterId, int value) throws OdaException
    {
        setValue(parameterId, Integer.valueOf(value));
    }

    public void setDouble(String paramName, double value) throws OdaException
    {
        setValue(paramName, Double.valueOf(value));
    }

    public void setDouble(int parameterId, double value) throws OdaException
    {
        setValue(parameterId, Double.valueOf(value));
    }

    public void setBigDecimal(String paramName, BigDecimal value) throws OdaException
    {
        setValue(paramName, value);
    }

    public void setBigDecimal(int parameterId, BigDecimal value) throws OdaException
    {
        setValue(parameterId, value);
    }

    public void setString(String paramName, String value) throws OdaException
    {
        setValue(paramName, value);
    }

    public void setString(int parameterId, String value) throws OdaException
    {
        setValue(parameterId, value);
    }

    public void setDate(String paramName, Date value) throws OdaException
    {
        setValue(paramName, value);
    }

    public void setDate(int parameterId, Date value) throws OdaException
    {
        setValue(parameterId, value);
    }

    public void setTime(String paramName, Time value) throws OdaException
    {
        setValue(paramName, value);
    }

    public void setTime(int parameterId, Time value) throws OdaException
    {
        setValue(parameterId, value);
    }

    public void setTimestamp(String paramName, Timestamp value) throws OdaException
    {
        setValue(paramName, value);
    }

    public void setTimestamp(int parameterId, Timestamp value) throws OdaException
    {
        setValue(parameterId, value);
    }

    /**
     * Returns the position, from 1, of the named parameter's first use.
     */
    public int findInParameter(String paramName) throws OdaException
    {
        int index = parameterNames.indexOf(paramName);
        if (index < 0)
        {
            throw new OdaException("No parameter " + paramName);
        }
        return index + 1;
    }

    public int getParameterType(String paramName) throws OdaException
    {
        return getParameterType(findInParameter(paramName));
    }

    public int getParameterType(int parameterId) throws OdaException
    {
        return getParameterMetaData().getParameterType(parameterId);
    }

    public IParameterMetaData getParameterMetaData() throws OdaException
    {
        PreparedStatement statement = getPrepared();
        return H2Connection.jdbc(() -> new H2ParameterMetaData(statement.getParameterMetaData()));
    }

    public void setSortSpec(SortSpec sortBy)
    {
        sortSpec = sortBy;
    }

    public SortSpec getSortSpec()
    {
        return sortSpec;
    }

    public void setSortSpec(String resultSetName, SortSpec sortBy)
    {
        if (sortBy == null)
        {
            namedSortSpecs.remove(resultSetName);
        }
        else
        {
            namedSortSpecs.put(resultSetName, sortBy);
        }
    }

    public SortSpec getSortSpec(String resultSetName)
    {
        return namedSortSpecs.get(resultSetName);
    }
}
