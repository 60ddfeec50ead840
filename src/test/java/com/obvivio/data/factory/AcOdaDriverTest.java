/*
 * Drives AcOdaConnectionFactory and the connection, statement, metadata and result set wrappers it
 * hands out against an H2 in-memory database, reached through a driver factory that is loaded by
 * class name. Before each test, openWithTable opens a fresh database and fills a four-row city
 * table, and close shuts the connection afterwards. The static open and run helpers are also used
 * by AcOdaResultKindsTest, so both classes share one database counter. The tests cover class
 * loading and the context class loader, the prepared-statement limit, parameter binding, the
 * execution forms, sort keys, refusals on unprepared statements, driver failures and logging.
 */
package com.obvivio.data.factory;

import static org.junit.Assert.*;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionMetaData;
import com.obvivio.oda.IDataSourceMetaData;
import com.obvivio.oda.IParameterMetaData;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.IStatement;
import com.obvivio.oda.OdaException;
import com.obvivio.oda.SortSpec;
import com.obvivio.oda.util.logging.LogManager;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wrapper jobs, through the factory as a caller uses it, over the stand-in driver in stubs/.
 */
public class AcOdaDriverTest
{
    /**
     * Class name that AcOdaConnectionFactory loads when it is constructed; a name that cannot be
     * loaded fails right there, as factoryLoadsTheDriverByClassName shows.
     */
    static final String DRIVER = "h2oda.H2ConnectionFactory";
    /**
     * Bumped before every open, so each connection gets its own database name (test1, test2, ...)
     * and no table from one test reaches another; it is static, so AcOdaResultKindsTest draws from
     * the same sequence.
     */
    private static int databases;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Opened with "0" for maxStatements by openWithTable, used by most tests and closed in close.
     */
    IConnection connection;

    /**
     * Makes a new factory for every call, gets a connection for the "h2" source type and opens it
     * with two string properties: a unique in-memory URL, and the statement limit as given ("1"
     * allows only one prepared statement at a time).
     */
    static IConnection open(String maxStatements) throws OdaException
    {
        IConnection connection = new AcOdaConnectionFactory(DRIVER, Locale.getDefault()).getConnection("h2");
        Properties properties = new Properties();
        // The pre-increment makes the first URL jdbc:h2:mem:test1.
        properties.setProperty("url", "jdbc:h2:mem:test" + (++databases));
        properties.setProperty("maxStatements", maxStatements);
        connection.open(properties);
        return connection;
    }

    /**
     * For statements that return no rows; closing at the end matters under a limit, because a
     * closed statement no longer counts against maxStatements (see
     * connectionOpensClosesAndLimitsPreparedStatements).
     */
    static void run(IConnection connection, String sql) throws OdaException
    {
        IStatement statement = connection.newStatement("sql");
        statement.prepare(sql);
        statement.execute();
        statement.close();
    }

    /**
     * The populations are fixed so ordering and filtering have known answers, e.g. ordered by
     * people: Lille 2, Nice 3, Lyon 5, Paris 21.
     */
    @Before
    public void openWithTable() throws OdaException
    {
        connection = open("0");
        run(connection, "CREATE TABLE city (name VARCHAR(20), region VARCHAR(20), people INT)");
        run(connection, "INSERT INTO city VALUES ('Lyon', 'south', 5), ('Nice', 'south', 3), "
            + "('Paris', 'north', 21), ('Lille', 'north', 2)");
    }

    @After
    public void close() throws OdaException
    {
        connection.close();
    }

    /**
     * Reads column 1 of each remaining row as text, joined by single spaces; trim drops the
     * trailing space and an empty set gives "". It leaves the cursor past the end, so the same set
     * cannot be read twice.
     */
    static String rows(IResultSet rows) throws OdaException
    {
        StringBuilder text = new StringBuilder();
        while (rows.next())
        {
            text.append(rows.getString(1)).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * The cast gives access to methods called on the wrapper type itself, such as findInParameter
     * and setProperty.
     */
    AcOdaStatement prepare(String query) throws OdaException
    {
        AcOdaStatement statement = (AcOdaStatement) connection.newStatement("sql");
        statement.prepare(query);
        return statement;
    }

    @Test
    public void factoryLoadsTheDriverByClassName() throws OdaException
    {
        assertTrue(connection instanceof AcOdaConnection);
        try
        {
            // An unknown class name fails in the constructor with AcOdaFactoryException, whose
            // cause is the ClassNotFoundException.
            new AcOdaConnectionFactory("h2oda.NoSuchFactory", Locale.getDefault());
            fail();
        }
        catch (AcOdaFactoryException e)
        {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }

        // With the context flag, the caller's context class loader is back after each call.
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        // An empty loader that delegates to the current one; it exists only as a distinct object
        // that assertSame can recognise.
        ClassLoader callers = new URLClassLoader(new URL[0], before);
        Thread.currentThread().setContextClassLoader(callers);
        try
        {
            // The four-argument form takes a loader and a flag; the checks after construction and
            // after getConnection show that the caller's loader is back each time.
            AcOdaConnectionFactory factory = new AcOdaConnectionFactory(DRIVER, Locale.getDefault(), before, true);
            assertSame(callers, Thread.currentThread().getContextClassLoader());
            assertNotNull(factory.getConnection("h2"));
            assertSame(callers, Thread.currentThread().getContextClassLoader());
        }
        finally
        {
            // Restores the thread's own loader so later tests on this thread see no change.
            Thread.currentThread().setContextClassLoader(before);
        }
    }

    @Test
    public void connectionOpensClosesAndLimitsPreparedStatements() throws OdaException
    {
        IConnection limited = open("1");
        assertTrue(limited.isOpen());
        IConnectionMetaData metaData = limited.getMetaData();
        assertEquals("H2 JDBC Driver", metaData.getDriverName());
        // The version string must begin with the major version and a dot, e.g. major 2 gives "2.".
        assertTrue(metaData.getDriverVersion().startsWith(metaData.getDriverMajorVersion() + "."));

        IStatement first = limited.newStatement("sql");
        first.prepare("SELECT 1");
        IStatement second = limited.newStatement("sql");
        try
        {
            // With maxStatements "1" and first still prepared, the wrapper itself refuses the
            // second prepare with its own exception type.
            second.prepare("SELECT 2");
            fail();
        }
        catch (AcOdaFactoryException e)
        {
        }
        // Closing first frees the single slot, so the same second statement can now be prepared
        // and run.
        first.close();
        second.prepare("SELECT 2");
        assertEquals("2", rows(second.executeQuery()));

        limited.close();
        assertFalse(limited.isOpen());
    }

    @Test
    public void dataSourceMetaDataDescribesTheSourceAndListsTables() throws OdaException
    {
        IDataSourceMetaData metaData = connection.getMetaData("sql");
        assertEquals("H2", metaData.getDataSourceProductName());
        assertTrue(metaData.getDataSourceProductVersion().startsWith(metaData.getDataSourceMajorVersion() + "."));
        assertTrue(metaData.supportsNamedParameters() && metaData.supportsInParameters());
        assertFalse(metaData.supportsOutParameters() || metaData.supportsMultipleResultSets());

        // Only the table name pattern is given; it is upper case because H2 stores unquoted
        // identifiers in upper case.
        IResultSet tables = metaData.getDataSourceObjects(null, "CITY", null, null);
        // Rows of data source metadata also come back inside the wrapper's result set type.
        assertTrue(tables instanceof AcOdaResultSet);
        assertTrue(tables.next());
        assertEquals("CITY", tables.getString("TABLE_NAME"));
        // Exactly one table matches the pattern.
        assertFalse(tables.next());
    }

    @Test
    public void preparedQueryReadsEachTypeByIndexAndName() throws OdaException
    {
        run(connection, "CREATE TABLE typed (i INT, d DOUBLE, m DECIMAL(10,2), s VARCHAR(10), "
            + "dt DATE, tm TIME, ts TIMESTAMP)");
        run(connection, "INSERT INTO typed VALUES (7, 2.5, 12.34, 'abc', DATE '2024-05-06', "
            + "TIME '07:08:09', TIMESTAMP '2024-05-06 07:08:09')");
        AcOdaStatement statement = prepare("SELECT i AS number, d, m, s, dt, tm, ts FROM typed");

        IResultSetMetaData metaData = statement.getMetaData();
        assertEquals(7, metaData.getColumnCount());
        // The label comes from the AS alias and the name from the column, both upper-cased by H2;
        // name lookups below use these upper-case forms.
        assertEquals("NUMBER", metaData.getColumnLabel(1));
        assertEquals("S", metaData.getColumnName(4));
        assertEquals(Types.INTEGER, metaData.getColumnType(1));
        assertEquals(Types.DECIMAL, metaData.getColumnType(3));

        IResultSet rows = statement.executeQuery();
        assertTrue(rows.next());
        assertEquals(7, rows.getInt(1));
        assertEquals(7, rows.getInt("NUMBER"));
        assertEquals(2.5, rows.getDouble(2), 0);
        assertEquals(2.5, rows.getDouble("D"), 0);
        assertEquals(new BigDecimal("12.34"), rows.getBigDecimal(3));
        assertEquals(new BigDecimal("12.34"), rows.getBigDecimal("M"));
        assertEquals("abc", rows.getString(4));
        assertEquals("abc", rows.getString("S"));
        assertEquals(Date.valueOf("2024-05-06"), rows.getDate(5));
        assertEquals(Date.valueOf("2024-05-06"), rows.getDate("DT"));
        assertEquals(Time.valueOf("07:08:09"), rows.getTime(6));
        assertEquals(Time.valueOf("07:08:09"), rows.getTime("TM"));
        assertEquals(Timestamp.valueOf("2024-05-06 07:08:09"), rows.getTimestamp(7));
        assertEquals(Timestamp.valueOf("2024-05-06 07:08:09"), rows.getTimestamp("TS"));
        assertFalse(rows.next());
    }

    @Test
    public void parametersByNameAndIndexReachTheQuery() throws OdaException
    {
        // Named parameters are numbered by position, so :region is 1 and :least is 2.
        AcOdaStatement statement = prepare("SELECT name FROM city WHERE region = :region AND people > :least");
        // findInParameter gives the 1-based position of the name.
        assertEquals(2, statement.findInParameter("least"));
        assertEquals(Types.INTEGER, statement.getParameterType("least"));
        IParameterMetaData parameters = statement.getParameterMetaData();
        assertEquals(2, parameters.getParameterCount());
        assertEquals(Types.VARCHAR, parameters.getParameterType(1));

        statement.setString("region", "south");
        // Binding by name and by index can be mixed: index 2 is :least, so the query asks for
        // south cities with more than 4 people, which is only Lyon (5), since Nice has 3.
        statement.setInt(2, 4);
        assertEquals("Lyon", rows(statement.executeQuery()));

        // With the bindings cleared, running the query fails with an OdaException of any kind.
        statement.clearInParameters();
        try
        {
            statement.executeQuery();
            fail();
        }
        catch (OdaException e)
        {
        }
    }

    @Test
    public void executeGivesTheResultSetOnceAndHonoursMaxRowsAndProperties() throws OdaException
    {
        AcOdaStatement statement = prepare("SELECT name FROM city ORDER BY people");
        // execute answers true for a query; the result set is handed out once, a second
        // getResultSet gives null, and there are no further results.
        assertTrue(statement.execute());
        assertEquals("Lille Nice Lyon Paris", rows(statement.getResultSet()));
        assertNull(statement.getResultSet());
        assertFalse(statement.getMoreResults());

        // A fetch size of 1 does not cut the output: all four rows still come back.
        statement.setFetchSize(1);
        assertEquals(1, statement.getFetchSize());
        assertEquals(0, statement.getMaxRows());
        assertEquals("Lille Nice Lyon Paris", rows(statement.executeQuery()));

        // A limit of 2 keeps the first two rows in people order: Lille (2) and Nice (3).
        statement.setMaxRows(2);
        assertEquals(2, statement.getMaxRows());
        assertEquals("Lille Nice", rows(statement.executeQuery()));

        // resultKind chooses the result type built at execution (AcOdaResultKindsTest uses
        // "rowset", "streamed" and "plain"); an unknown value makes executeQuery fail with a
        // message that names it.
        statement.setProperty("resultKind", "unknown");
        try
        {
            statement.executeQuery();
            fail();
        }
        catch (OdaException e)
        {
            assertTrue(e.getMessage().contains("unknown"));
        }
    }

    @Test
    public void formsThatTakeAQueryPrepareAndRunIt() throws OdaException
    {
        IStatement statement = connection.newStatement("sql");
        // The forms that take query text prepare it themselves, so no prepare call comes first.
        IResultSetMetaData metaData = statement.getMetaData("SELECT name, people FROM city");
        assertEquals(2, metaData.getColumnCount());
        assertEquals("PEOPLE", metaData.getColumnName(2));
        // Only Paris has more than 20 people (21).
        assertEquals("Paris", rows(statement.executeQuery("SELECT name FROM city WHERE people > 20")));
        // Only Lille has fewer than 3 people (2).
        assertTrue(statement.execute("SELECT name FROM city WHERE people < 3"));
        assertEquals("Lille", rows(statement.getResultSet()));
    }

    @Test
    public void sortKeysOrderTheRowsAndReset() throws OdaException
    {
        AcOdaStatement statement = prepare("SELECT name, region, people FROM city");
        // Keys build up in the statement's sort spec in the order they are added, with the locale
        // given as text.
        AcOdaSortSpecInterface.addSortKey(statement, "region", SortSpec.sortAscending, "fr_FR");
        AcOdaSortSpecInterface.addSortKey(statement, "people", SortSpec.sortDescending, "fr_FR");
        // Region ascending puts north (Paris 21, Lille 2) before south (Lyon 5, Nice 3), and
        // within each region people descending orders the rows.
        assertEquals("Paris Lille Lyon Nice", rows(statement.executeQuery()));
        assertEquals(2, statement.getSortSpec().getSortKeyCount());
        // The text "fr_FR" becomes Locale.FRANCE.
        assertEquals(Locale.FRANCE, statement.getSortSpec().getLocale());

        // The reset drops the whole spec, not only its keys, so getSortSpec gives null.
        AcOdaSortSpecInterface.resetSortKeys(statement);
        assertNull(statement.getSortSpec());
        AcOdaSortSpecInterface.addSortKey(statement, "name", SortSpec.sortAscending, "french");
        // The text "french" ends up as the JVM default locale rather than as a locale of its own.
        assertEquals(Locale.getDefault(), statement.getSortSpec().getLocale());
        assertEquals("Lille Lyon Nice Paris", rows(statement.executeQuery()));
    }

    @Test
    public void unpreparedStatementRefusesEachStep() throws OdaException
    {
        AcOdaStatement statement = (AcOdaStatement) connection.newStatement("sql");
        int refused = 0;
        // Each step is counted only if it throws the wrapper's own exception; a count of 5 means
        // all five were refused.
        try { statement.executeQuery(); } catch (AcOdaFactoryException e) { refused++; }
        try { statement.getMetaData(); } catch (AcOdaFactoryException e) { refused++; }
        try { statement.getParameterMetaData(); } catch (AcOdaFactoryException e) { refused++; }
        try { statement.setInt(1, 1); } catch (AcOdaFactoryException e) { refused++; }
        try { statement.setSortSpec(new SortSpec(0)); } catch (AcOdaFactoryException e) { refused++; }
        assertEquals(5, refused);
    }

    @Test
    public void driverFailureReachesTheCallerAndLeavesTheStatementUnprepared() throws OdaException
    {
        AcOdaStatement statement = (AcOdaStatement) connection.newStatement("sql");
        try
        {
            // Refers to a table that does not exist, so the driver rejects it.
            statement.prepare("SELECT nothing FROM nowhere");
            fail();
        }
        catch (OdaException e)
        {
            // The driver's error reaches the caller as an OdaException that is not the wrapper's
            // own type.
            assertFalse(e instanceof AcOdaFactoryException);
        }
        // A failed prepare leaves the statement unprepared, so it can be prepared again.
        assertFalse(statement.isPrepared());
    }

    @Test
    public void queryLeavesItsTracesInTheLog() throws Exception
    {
        File log = new File(folder.getRoot(), "oda.log");
        // Level 500 lets FINE records through into the file.
        LogManager.setLogConfiguration(500, log.getPath());
        AcOdaStatement statement;
        try
        {
            statement = prepare("SELECT name FROM city");
            rows(statement.executeQuery());
        }
        finally
        {
            // Integer.MAX_VALUE is the off level; it is reset in finally so later tests write
            // nothing to this file.
            LogManager.setLogConfiguration(Integer.MAX_VALUE, log.getPath());
        }
        String text = new String(Files.readAllBytes(log.toPath()));
        // The statement and result set wrappers each log FINE records starting with their class
        // name; the log text is passed as the failure message of the first check.
        assertTrue(text, text.contains("FINE: " + statement.getClass().getName()));
        assertTrue(text.contains("FINE: " + AcOdaResultSet.class.getName()));
    }
}
