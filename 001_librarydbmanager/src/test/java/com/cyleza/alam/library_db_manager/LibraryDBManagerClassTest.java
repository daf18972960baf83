/*
 * Integration tests for LibraryDBManagerClass against a live server. Each test instance gets its
 * own database name, created before the test and dropped after it. Every call to the class goes
 * through call(), which disconnects afterwards, because a second connect while connected throws.
 * Helpers build a people table, read it into a model and flatten that model into a list, so the
 * tests can compare whole tables at once. The tests cover connecting, raw statements, the
 * column-definition view and the query built from it, listing, reading, writing and deleting.
 */
package com.cyleza.alam.library_db_manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs against the MySQL-compatible server named by the db.host, db.user and db.password system
 * properties, which the pom sets. Each test makes and drops its own database.
 */
class LibraryDBManagerClassTest {
    private static final String HOST = System.getProperty("db.host");
    private static final String USER = System.getProperty("db.user");
    private static final String PASSWORD = System.getProperty("db.password");
    private static final String PEOPLE_COLUMNS = "(id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(40))";

    private final LibraryDBManagerClass db = new LibraryDBManagerClass();
    /**
     * JUnit builds a new instance per test, so each test gets a new base-36 nanoTime suffix and a
     * database name no other test shares.
     */
    private final String database = "alam_test_" + Long.toString(System.nanoTime(), 36);

    @BeforeEach
    void createDatabase() throws Exception {
        // With false, creating a database that already exists throws, as
        // createsADatabaseAndListsIt checks.
        call(() -> db.DBCreateDatabse(HOST, USER, PASSWORD, database, false));
    }

    @AfterEach
    void dropDatabase() throws Exception {
        // Disconnects first because some tests leave a connection open, for example
        // executesGivenStatementsOnlyWhenNotConnected. The null database connects without choosing
        // one, and IF EXISTS covers a test that has already deleted its database.
        db.DBDisConnect();
        call(() -> db.DBExecuteUpdate(HOST, USER, PASSWORD, null, "DROP DATABASE IF EXISTS " + database));
    }

    // One call of the class, then the disconnect that every call expects
    private <T> T call(Callable<T> job) throws Exception {
        // The finally block disconnects even when the job throws, so a failed call does not make
        // the next connect fail.
        try {
            return job.call();
        } finally {
            db.DBDisConnect();
        }
    }

    /**
     * With no names given, this creates an empty table.
     */
    private void createPeople(String table, String... names) throws Exception {
        assertTrue(call(() -> db.DBCreateTable(HOST, USER, PASSWORD, database, table, PEOPLE_COLUMNS)));
        for (String name : names)
            assertTrue(call(() -> db.DBInsertTableData(HOST, USER, PASSWORD, database, table, new String[]{"name"}, new String[]{name})));
    }

    // Fills the creation view's cells for an auto-increment primary key id and a name of 40 characters
    private static void describeIdAndName(DefaultTableModel dm) {
        dm.setValueAt("id", 0, 1);
        dm.setValueAt("INT", 0, 2);
        dm.setValueAt(true, 0, 5);
        dm.setValueAt("PRIMARY KEY", 0, 6);
        dm.setValueAt("name", 1, 1);
        dm.setValueAt("VARCHAR", 1, 2);
        dm.setValueAt("40", 1, 3);
    }

    private DefaultTableModel readPeople() throws Exception {
        return call(() -> db.DBReadTableToTableModel(HOST, USER, PASSWORD, database, "people", null, new DefaultTableModel()));
    }

    /**
     * Flattens row by row: rows (1, Ada) and (2, Alan) become [1, Ada, 2, Alan].
     */
    private static List<Object> rows(DefaultTableModel model) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < model.getRowCount(); i++)
            for (int j = 0; j < model.getColumnCount(); j++)
                rows.add(model.getValueAt(i, j));
        return rows;
    }

    private List<String> tableNames() throws Exception {
        return Arrays.asList(call(() -> db.DBPopulateTableNames(HOST, USER, PASSWORD, database)));
    }

    private List<String> databaseNames() throws Exception {
        return Arrays.asList(call(() -> db.DBPopulateDatabaseNames(HOST, USER, PASSWORD)));
    }

    @Test
    void connectsOnceUntilDisconnectedAndFailsWithAnUnknownDriver() throws Exception {
        assertTrue(db.DBConnect(HOST, USER, PASSWORD, database));
        // A second connect while already connected throws, and after a disconnect, connecting with
        // a null database succeeds.
        assertThrows(Exception.class, () -> db.DBConnect(HOST, USER, PASSWORD, database));
        assertTrue(db.DBDisConnect());
        assertTrue(db.DBConnect(HOST, USER, PASSWORD, null));
        db.DBDisConnect();

        // A wrong password fails with SQLException, and a driver class that cannot be loaded fails
        // with ClassNotFoundException.
        assertThrows(SQLException.class, () -> db.DBConnect(HOST, USER, PASSWORD + "-wrong", null));
        LibraryDBManagerClass unknownDriver = new LibraryDBManagerClass();
        unknownDriver.SetJdbcDriver("com.example.NoSuchDriver");
        assertThrows(ClassNotFoundException.class, () -> unknownDriver.DBConnect(HOST, USER, PASSWORD, null));
    }

    @Test
    void executesGivenStatementsOnlyWhenNotConnected() throws Exception {
        // CREATE TABLE reports 0 affected rows and the two-row insert reports 2. The sum of 7 and
        // 8 is 15.
        assertEquals(0, call(() -> db.DBExecuteUpdate(HOST, USER, PASSWORD, database, "CREATE TABLE numbers (n INT)")));
        assertEquals(2, call(() -> db.DBExecuteUpdate(HOST, USER, PASSWORD, database, "INSERT INTO numbers VALUES (7), (8)")));
        assertEquals(15, (int) call(() -> {
            ResultSet rs = db.DBExecuteQuery(HOST, USER, PASSWORD, database, "SELECT SUM(n) FROM numbers");
            rs.next();
            return rs.getInt(1);
        }));

        // With a connection open, both execute methods throw, and dropDatabase disconnects
        // afterwards.
        db.DBConnect(HOST, USER, PASSWORD, database);
        assertThrows(Exception.class, () -> db.DBExecuteQuery(HOST, USER, PASSWORD, database, "SELECT 1"));
        assertThrows(Exception.class, () -> db.DBExecuteUpdate(HOST, USER, PASSWORD, database, "DELETE FROM numbers"));
    }

    @Test
    void checksTheServerVersion() throws Exception {
        String version = call(() -> db.DBCheckSQLVersion(HOST, USER, PASSWORD));
        // The version must start with three dot-separated numbers. On failure, the message shows
        // the actual string.
        assertTrue(version.matches("\\d+\\.\\d+\\.\\d+.*"), version);
    }

    @Test
    void createsADatabaseAndListsIt() throws Exception {
        assertTrue(databaseNames().contains(database));
        // Re-creating with false throws, while true returns 0 affected rows instead.
        assertThrows(SQLException.class, () -> call(() -> db.DBCreateDatabse(HOST, USER, PASSWORD, database, false)));
        assertEquals(0, call(() -> db.DBCreateDatabse(HOST, USER, PASSWORD, database, true)));
    }

    @Test
    void createsTheTableThatThePreparedQueryDescribes() throws Exception {
        JTable table = new JTable();
        db.DBSetupTableViewForCreatingDBTable(table, 2);
        DefaultTableModel dm = (DefaultTableModel) table.getModel();
        describeIdAndName(dm);
        String query = db.DBPrepareQueryForTableCreation(2, dm);

        assertTrue(call(() -> db.DBCreateTable(HOST, USER, PASSWORD, database, "people", query)));
        assertTrue(call(() -> db.DBInsertTableData(HOST, USER, PASSWORD, database, "people", new String[]{"name"}, new String[]{"Ada"})));
        // Auto-increment gives the first row id 1, and the model holds the values as strings.
        assertEquals(List.of("1", "Ada"), rows(readPeople()));
    }

    @Test
    void preparesEachColumnCellIntoTheCreationQuery() {
        // A plain 2-by-9 model with the view's layout. In row 1, the ticked column 4 gives NULL
        // and column 7 gives COMMENT 'who'. Row 0's unset column 4 leaves NOT NULL, and column 5
        // adds AUTO_INCREMENT.
        DefaultTableModel dm = new DefaultTableModel(2, 9);
        describeIdAndName(dm);
        dm.setValueAt(true, 1, 4);
        dm.setValueAt("who", 1, 7);
        // A box ticked and then unticked holds false, which counts as unset
        dm.setValueAt(false, 0, 4);
        dm.setValueAt(false, 1, 5);
        assertEquals("( id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR (40) NULL COMMENT 'who')",
                db.DBPrepareQueryForTableCreation(2, dm));
    }

    @Test
    void setsUpNumberedRowsWithTypeAndIndexDropDowns() throws Exception {
        JTable table = new JTable();
        // A 3-row view numbers its rows 1 to 3 in a read-only column 0. Column 2 edits with a
        // 34-type drop-down, VARCHAR at index 21, and column 6 with the four index kinds.
        db.DBSetupTableViewForCreatingDBTable(table, 3);
        assertEquals(3, table.getRowCount());
        assertEquals(List.of(1, 2, 3), List.of(table.getValueAt(0, 0), table.getValueAt(1, 0), table.getValueAt(2, 0)));
        assertFalse(table.getModel().isCellEditable(0, 0));

        JComboBox<?> types = (JComboBox<?>) ((DefaultCellEditor) table.getColumnModel().getColumn(2).getCellEditor()).getComponent();
        JComboBox<?> indexes = (JComboBox<?>) ((DefaultCellEditor) table.getColumnModel().getColumn(6).getCellEditor()).getComponent();
        assertEquals(34, types.getItemCount());
        assertEquals("VARCHAR", types.getItemAt(21));
        assertEquals(List.of("PRIMARY KEY", "UNIQUE", "INDEX", "FULLTEXT"),
                List.of(indexes.getItemAt(0), indexes.getItemAt(1), indexes.getItemAt(2), indexes.getItemAt(3)));
    }

    @Test
    void listsTheTablesOfADatabaseAndThrowsForAnUnknownOne() throws Exception {
        createPeople("people");
        createPeople("pets");
        assertEquals(List.of("people", "pets"), call(() -> {
            // The result set lists the table names in its first column, people before pets.
            ResultSet rs = db.DBReadDatabase(HOST, USER, PASSWORD, database, 0);
            List<String> names = new ArrayList<>();
            while (rs.next())
                names.add(rs.getString(1));
            return names;
        }));
        assertEquals(List.of("people", "pets"), tableNames());

        String unknown = database + "_missing";
        // Both listing methods throw SQLException for a database that does not exist.
        assertThrows(SQLException.class, () -> call(() -> db.DBReadDatabase(HOST, USER, PASSWORD, unknown, 0)));
        assertThrows(SQLException.class, () -> call(() -> db.DBPopulateTableNames(HOST, USER, PASSWORD, unknown)));
    }

    @Test
    void readsAllRowsOrTheGivenQuery() throws Exception {
        createPeople("people", "Ada", "Alan");
        // The result set comes back on its first row
        assertEquals(List.of("Ada", "Alan"), call(() -> {
            // The result set comes back already on its first row, so do-while reads before next().
            // A plain while(rs.next()) would skip Ada.
            ResultSet rs = db.DBReadTable(HOST, USER, PASSWORD, database, "people", null);
            List<String> names = new ArrayList<>();
            do {
                names.add(rs.getString("name"));
            } while (rs.next());
            return names;
        }));
        // A non-null query replaces the default select; id 2 is Alan.
        assertEquals("Alan", call(() -> db.DBReadTable(HOST, USER, PASSWORD, database, "people", "SELECT name FROM people WHERE id = 2").getString(1)));
    }

    @Test
    void insertsUpdatesAndDeletesRows() throws Exception {
        createPeople("people", "Ada", "Alan");
        assertTrue(call(() -> db.DBUpdateTableData(HOST, USER, PASSWORD, database, "people", new String[]{"name"}, new String[]{"Grace"}, "id", "2")));
        // Id 9 matches no row, so the update returns false.
        assertFalse(call(() -> db.DBUpdateTableData(HOST, USER, PASSWORD, database, "people", new String[]{"name"}, new String[]{"Grace"}, "id", "9")));
        assertTrue(db.DBDeleteTableRow(HOST, USER, PASSWORD, database, "people", "id", "1"));
        // The row with id 1 is already gone, so the second delete returns false.
        assertFalse(db.DBDeleteTableRow(HOST, USER, PASSWORD, database, "people", "id", "1"));
        assertEquals(List.of("2", "Grace"), rows(readPeople()));

        // Values with an apostrophe, and a text key to delete by
        assertTrue(call(() -> db.DBInsertTableData(HOST, USER, PASSWORD, database, "people", new String[]{"name"}, new String[]{"O'Brien"})));
        assertTrue(call(() -> db.DBUpdateTableData(HOST, USER, PASSWORD, database, "people", new String[]{"name"}, new String[]{"D'Arcy"}, "name", "Grace")));
        assertEquals(List.of("2", "D'Arcy", "3", "O'Brien"), rows(readPeople()));
        assertTrue(db.DBDeleteTableRow(HOST, USER, PASSWORD, database, "people", "name", "O'Brien"));
        assertEquals(List.of("2", "D'Arcy"), rows(readPeople()));
    }

    @Test
    void readsATableIntoTheGivenModelReplacingWhatItHeld() throws Exception {
        createPeople("people", "Ada", "Alan");
        // The model starts with three columns and one row. After the read, it must hold only the
        // table's two columns and two rows.
        DefaultTableModel model = new DefaultTableModel(new Object[][]{{"old", "old", "old"}}, new Object[]{"a", "b", "c"});
        call(() -> db.DBReadTableToTableModel(HOST, USER, PASSWORD, database, "people", null, model));
        assertEquals(List.of("id", "name"), List.of(model.getColumnName(0), model.getColumnName(1)));
        assertEquals(2, model.getColumnCount());
        assertEquals(List.of("1", "Ada", "2", "Alan"), rows(model));

        createPeople("pets");
        // An empty table still sets the two columns but leaves no rows.
        DefaultTableModel empty = call(() -> db.DBReadTableToTableModel(HOST, USER, PASSWORD, database, "pets", null, model));
        assertEquals(2, empty.getColumnCount());
        assertEquals(0, empty.getRowCount());
    }

    @Test
    void writesAnEditedModelBackToTheTable() throws Exception {
        createPeople("people", "Ada", "Alan");
        DefaultTableModel model = readPeople();
        // A null cell must be written back as SQL NULL for Ada's name.
        model.setValueAt(null, 0, 1);
        model.setValueAt("Grace", 1, 1);
        db.DBUpdateDatabaseFromTableModel(HOST, USER, PASSWORD, database, "people", model);
        assertEquals(Arrays.asList("1", null, "2", "Grace"), rows(readPeople()));
    }

    @Test
    void givesTheStatusOfATable() throws Exception {
        createPeople("people", "Ada", "Alan");
        Map<String, String> status = call(() -> db.DBGetTableStatus(HOST, USER, PASSWORD, database, "people"));
        assertEquals("people", status.get("Name"));
        assertEquals("InnoDB", status.get("Engine"));
        // After two inserts Rows is 2, and Auto_increment 3 is the next id.
        assertEquals("2", status.get("Rows"));
        assertEquals("3", status.get("Auto_increment"));
    }

    @Test
    void deletesATableAndThenTheDatabase() throws Exception {
        createPeople("people");
        createPeople("pets");
        assertTrue(call(() -> db.DBDeleteTable(HOST, USER, PASSWORD, database, "pets")));
        assertEquals(List.of("people"), tableNames());
        // Only people remains after pets is dropped. Dropping the database then removes it from
        // the list, and dropDatabase's IF EXISTS tolerates its absence.
        assertTrue(call(() -> db.DBDeleteDatabase(HOST, USER, PASSWORD, database)));
        assertFalse(databaseNames().contains(database));
    }
}
