/*
 * Example: what a caller of the library does, run against the stand-in driver in stubs/.
 */
import com.obvivio.data.factory.AcOdaConnectionFactory;
import com.obvivio.data.factory.AcOdaSortSpecInterface;
import com.obvivio.data.factory.AcOdaStatement;
import com.obvivio.oda.IConnection;
import com.obvivio.oda.IResultSet;
import com.obvivio.oda.IResultSetMetaData;
import com.obvivio.oda.IStatement;
import com.obvivio.oda.SortSpec;

import java.util.Locale;
import java.util.Properties;

public class OdaExample
{
    public static void main(String[] args) throws Exception
    {
        // Trace every call at the fine level into the ODA log
        AcOdaConnectionFactory.setLogConfiguration(500, "target/oda-example.log");

        AcOdaConnectionFactory factory = new AcOdaConnectionFactory("h2oda.H2ConnectionFactory", Locale.getDefault());
        IConnection connection = factory.getConnection("h2");
        Properties properties = new Properties();
        properties.setProperty("url", "jdbc:h2:mem:example");
        properties.setProperty("user", "sa");
        // Opened before any statement is made; every statement below comes from this connection.
        connection.open(properties);

        IStatement create = connection.newStatement("sql");
        create.prepare("CREATE TABLE city (name VARCHAR(40), population INT)");
        create.execute();
        create.close();

        IStatement insert = connection.newStatement("sql");
        // The :name and :population markers are bound by name through setString and setInt in the
        // loop, so each execute inserts one row with the current bindings.
        insert.prepare("INSERT INTO city VALUES (:name, :population)");
        String[] names = { "Lyon", "Nice", "Paris", "Rennes" };
        int[] populations = { 522000, 342000, 2103000, 222000 };
        // The arrays are parallel, so index i pairs a city with its population; i = 2 gives Paris
        // and 2103000.
        for (int i = 0; i < names.length; i++)
        {
            insert.setString("name", names[i]);
            insert.setInt("population", populations[i]);
            insert.execute();
        }
        insert.close();

        // The cast lets the statement be passed to addSortKey; newStatement hands back an
        // AcOdaStatement, or its subclass AcOdaCallStatement for a call statement.
        AcOdaStatement query = (AcOdaStatement) connection.newStatement("sql");
        query.prepare("SELECT name, population FROM city WHERE population > :least");
        AcOdaSortSpecInterface.addSortKey(query, "population", SortSpec.sortDescending, "en_US");
        // With least at 300000, the filter keeps Lyon 522000, Nice 342000 and Paris 2103000 and
        // drops Rennes at 222000.
        query.setInt("least", 300000);
        IResultSet rows = query.executeQuery();

        IResultSetMetaData metaData = rows.getMetaData();
        // Indexes 1 and 2 here are name and population, in the select list's order.
        System.out.println(metaData.getColumnName(1) + " | " + metaData.getColumnName(2));
        while (rows.next())
        {
            System.out.println(rows.getString(1) + " | " + rows.getInt(2));
        }

        // Closed in the reverse order of creation: result set, statement, then connection.
        rows.close();
        query.close();
        connection.close();
    }
}
