/*
 * Checks the result types a statement builds for each resultKind property value (a movable,
 * editable row set; a streamed result read as bytes; a plain result whose BLOB and CLOB columns
 * come wrapped), plus named sort specs. Each test opens a fresh database through
 * AcOdaDriverTest.open and fills a seven-column typed table with three rows in which only i and s
 * are set. Some tests wrap hand-built IStreamedResultSet, IBlob and IClob objects directly, to
 * reach end-of-stream and one-unit-per-read cases that the database does not produce.
 */
package com.obvivio.data.factory;

import static org.junit.Assert.*;

import com.obvivio.oda.IBlob;
import com.obvivio.oda.IClob;
import com.obvivio.oda.IConnection;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IStreamedResultSet;
import com.obvivio.oda.OdaException;
import com.obvivio.oda.SortSpec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Row sets, streamed results, LOB reading and named sort keys, over the stand-in driver in stubs/.
 */
public class AcOdaResultKindsTest
{
    private IConnection connection;

    @Before
    public void openWithTable() throws OdaException
    {
        connection = AcOdaDriverTest.open("0");
        AcOdaDriverTest.run(connection, "CREATE TABLE typed (i INT, d DOUBLE, m DECIMAL(10,2), s VARCHAR(10), "
            + "dt DATE, tm TIME, ts TIMESTAMP)");
        AcOdaDriverTest.run(connection, "INSERT INTO typed (i, s) VALUES (1, 'one'), (2, 'two'), (3, 'three')");
    }

    @After
    public void close() throws OdaException
    {
        connection.close();
    }

    /**
     * The kind is set after prepare and takes effect when the statement runs, so each executeQuery
     * builds that kind.
     */
    private AcOdaStatement query(String kind, String query) throws OdaException
    {
        AcOdaStatement statement = (AcOdaStatement) connection.newStatement("sql");
        statement.prepare(query);
        statement.setProperty("resultKind", kind);
        return statement;
    }

    @Test
    public void rowSetMovesOverItsRowsAndTakesChanges() throws OdaException
    {
        AcOdaStatement statement = query("rowset", "SELECT * FROM typed ORDER BY i");
        AcOdaRowSet rows = (AcOdaRowSet) statement.executeQuery();
        // Holds all three rows at once, unlike a cursor read forward.
        assertEquals(3, rows.size());
        // Positions are 1-based, so 3 is the last row, 'three'.
        assertTrue(rows.absolute(3));
        assertEquals("three", rows.getString("S"));
        assertTrue(rows.previous());
        assertEquals(2, rows.getInt(1));
        // Position 4 lies past the three rows, so the move fails.
        assertFalse(rows.absolute(4));

        // add appends a row and returns its 1-based position, 4, and the setters that follow write
        // to it.
        assertEquals(4, rows.add());
        rows.setInt(1, 4);
        rows.setDouble("D", 4.5);
        rows.setBigDecimal(3, new BigDecimal("4.25"));
        rows.setString("S", "four");
        rows.setDate(5, Date.valueOf("2024-04-04"));
        rows.setTime("TM", Time.valueOf("04:04:04"));
        rows.setTimestamp(7, Timestamp.valueOf("2024-04-04 04:04:04"));
        // Each column is set first by index or by name and then again the other way; the reads
        // below show the second value, so name and index reach the same column.
        rows.setInt("I", 40);
        rows.setDouble(2, 40.5);
        rows.setBigDecimal("M", new BigDecimal("40.25"));
        rows.setString(4, "forty");
        rows.setDate("DT", Date.valueOf("2024-04-05"));
        rows.setTime(6, Time.valueOf("04:04:05"));
        rows.setTimestamp("TS", Timestamp.valueOf("2024-04-05 04:04:04"));
        assertTrue(rows.absolute(4));
        assertEquals(40, rows.getInt("I"));
        assertEquals(40.5, rows.getDouble(2), 0);
        assertEquals(new BigDecimal("40.25"), rows.getBigDecimal(3));
        assertEquals("forty", rows.getString(4));
        assertEquals(Date.valueOf("2024-04-05"), rows.getDate(5));
        assertEquals(Time.valueOf("04:04:05"), rows.getTime(6));
        assertEquals(Timestamp.valueOf("2024-04-05 04:04:04"), rows.getTimestamp(7));

        // clear removes every row, the added one included.
        rows.clear();
        assertTrue(rows.isEmpty());
        assertEquals(0, rows.size());

        statement.execute();
        assertTrue(statement.getResultSet() instanceof AcOdaRowSet);
    }

    @Test
    public void streamedResultGivesTheRowsAsBytes() throws OdaException
    {
        // Rows come out with tab-separated columns and a newline after each row, UTF-8 encoded.
        String expected = "1\tone\n2\ttwo\n3\tthree\n";
        AcOdaStatement statement = query("streamed", "SELECT i, s FROM typed ORDER BY i");
        AcOdaStreamedResultSet rows = (AcOdaStreamedResultSet) statement.executeQuery();
        StringBuilder text = new StringBuilder();
        // Five bytes is smaller than the output, so several reads are needed; the loop ends at the
        // first read that returns 0 or less.
        byte[] data = new byte[5];
        for (int read; (read = rows.read(data)) > 0; )
        {
            text.append(new String(data, 0, read, StandardCharsets.UTF_8));
        }
        assertEquals(expected, text.toString());

        // A heap buffer and a direct buffer are each tried on a fresh executeQuery, which starts
        // the stream again from the first row.
        for (ByteBuffer buffer : new ByteBuffer[] { ByteBuffer.allocate(7), ByteBuffer.allocateDirect(7) })
        {
            rows = (AcOdaStreamedResultSet) statement.executeQuery();
            text.setLength(0);
            while (rows.read(buffer) > 0)
            {
                // decode consumes the bytes from position to limit, so this works only if read
                // leaves the newly read bytes there, ready to be read.
                text.append(StandardCharsets.UTF_8.decode(buffer));
            }
            assertEquals(expected, text.toString());
        }

        // A driver that answers -1 at the end of its stream, read into an array-backed buffer
        IStreamedResultSet ended = (IStreamedResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IStreamedResultSet.class }, (proxy, method, args) -> method.getName().equals("read") ? -1 : null);
        rows = new AcOdaStreamedResultSet(ended, (AcOdaConnection) connection, false);
        // The -1 from the driver is passed through for an array-backed buffer.
        assertEquals(-1, rows.read(ByteBuffer.allocate(7)));
    }

    @Test
    public void lobsAreReadInChunksFromAnyPosition() throws OdaException
    {
        AcOdaDriverTest.run(connection, "CREATE TABLE lobs (b BLOB, c CLOB)");
        // Three rows: five bytes with 'hello', then empty values, then SQL NULLs.
        AcOdaDriverTest.run(connection, "INSERT INTO lobs VALUES (X'0102030405', 'hello'), (X'', ''), (NULL, NULL)");
        IResultSet rows = query("plain", "SELECT b, c FROM lobs").executeQuery();

        assertTrue(rows.next());
        IBlob blob = rows.getBlob(1);
        IClob clob = rows.getClob(2);
        assertTrue(blob instanceof AcOdaBlob && clob instanceof AcOdaClob);
        // Positions are 1-based: getBytes(3, 2) starts at the third byte and gives {3, 4}.
        assertArrayEquals(new byte[] { 1, 2, 3 }, blob.getBytes(1, 3));
        assertArrayEquals(new byte[] { 3, 4 }, blob.getBytes(3, 2));
        // A count past the end is cut short: from position 4 only the bytes 4 and 5 remain.
        assertArrayEquals(new byte[] { 4, 5 }, blob.getBytes(4, 100));
        // A count of -1 reads to the end.
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, blob.getBytes(1, -1));
        // A start past the end (9 for 5 bytes) gives null.
        assertNull(blob.getBytes(9, 1));
        assertEquals("hel", clob.getSubString(1, 3));
        assertEquals("ll", clob.getSubString(3, 2));
        assertEquals("lo", clob.getSubString(4, 100));
        assertEquals("hello", clob.getSubString(1, -1));
        assertNull(clob.getSubString(9, 1));

        assertTrue(rows.next());
        // Empty values give an empty array and an empty string, not null.
        assertEquals(0, rows.getBlob(1).getBytes(1, -1).length);
        assertEquals("", rows.getClob(2).getSubString(1, -1));
        assertTrue(rows.next());
        // SQL NULL gives no wrapper at all.
        assertNull(rows.getBlob(1));
        assertNull(rows.getClob(2));

        // A stream that gives one byte or character a read, of a known and of an unknown length
        for (long length : new long[] { 5, -1 })
        {
            // The stream returns at most one byte per read and reports nothing available, so
            // getBytes has to keep reading until it has the count or reaches the end. The object's
            // own getBytes returns null, so the result can only come from the stream.
            IBlob trickleBlob = new IBlob()
            {
                public InputStream getBinaryStream()
                {
                    return new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 })
                    {
                        public synchronized int read(byte[] data, int offset, int count)
                        {
                            return super.read(data, offset, Math.min(count, 1));
                        }

                        public synchronized int available()
                        {
                            return 0;
                        }
                    };
                }

                public long length()
                {
                    return length;
                }

                public byte[] getBytes(long position, int count)
                {
                    return null;
                }
            };
            // Same short-read case for characters: one character per read and ready() always
            // false.
            IClob trickleClob = new IClob()
            {
                public Reader getCharacterStream()
                {
                    return new StringReader("hello")
                    {
                        public int read(char[] data, int offset, int count) throws IOException
                        {
                            return super.read(data, offset, Math.min(count, 1));
                        }

                        public boolean ready()
                        {
                            return false;
                        }
                    };
                }

                public long length()
                {
                    return length;
                }

                public String getSubString(long position, int count)
                {
                    return null;
                }
            };
            AcOdaConnection driverConnection = (AcOdaConnection) connection;
            // The cast turns length into the count, so the unknown length -1 means read to the
            // end.
            assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, new AcOdaBlob(trickleBlob, driverConnection, false).getBytes(1, (int) length));
            assertEquals("hello", new AcOdaClob(trickleClob, driverConnection, false).getSubString(1, (int) length));
        }
    }

    @Test
    public void namedSortKeysBuildOneSpecThatTheDriverHolds() throws OdaException
    {
        // Statements here are AcOdaCallStatement, which holds sort specs by name.
        AcOdaCallStatement statement = (AcOdaCallStatement) query("plain", "SELECT i, s FROM typed");
        // Keys added under the same spec name build up one spec in order, so key 2 is i
        // descending.
        AcOdaSortSpecInterface.addSortKey(statement, "cities", "s", SortSpec.sortAscending, "en_US");
        AcOdaSortSpecInterface.addSortKey(statement, "cities", "i", SortSpec.sortDescending, "en_US");
        SortSpec held = statement.getSortSpec("cities");
        assertEquals(2, held.getSortKeyCount());
        assertEquals("i", held.getSortColumn(2));
        assertEquals(SortSpec.sortDescending, held.getSortOrder(2));
        // A name that has never been used gives null.
        assertNull(statement.getSortSpec("other"));

        // Resetting by name removes that spec.
        AcOdaSortSpecInterface.resetSortKeys(statement, "cities");
        assertNull(statement.getSortSpec("cities"));
    }
}
