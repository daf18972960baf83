/*
 * Declares a contract for managing relational databases over JDBC: a driver and URL kept as
 * settable state, connecting and disconnecting, running raw queries and updates, and creating,
 * reading, changing and deleting databases, tables and rows. Most operations take the server URL,
 * username and password on each call instead of relying on a stored session. A few methods bridge
 * to Swing by filling or reading a DefaultTableModel, preparing a JTable, and building a
 * table-creation query from a model.
 */
package com.cyleza.alam.library_db_manager;

import java.sql.ResultSet;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public interface LibraryDBManagerInterface
{
	/**
	 * The driver and URL are exposed as getter and setter pairs, so implementations hold them as
	 * mutable state rather than taking them per call.
	 */
	String GetJdbcDriver();
	void SetJdbcDriver(String JDBC_DRIVER);

	String GetJdbcUrl();
	void SetJdbcUrl(String JDBC_URL);

	boolean DBConnect(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName) throws Exception;
	/**
	 * Takes no arguments, so it can only act on a connection the implementation kept from an
	 * earlier DBConnect.
	 */
	boolean DBDisConnect() throws Exception;
	ResultSet DBExecuteQuery(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_query) throws Exception;
	/**
	 * The trailing values are varargs, so callers may pass none, and an implementation then
	 * receives an empty array.
	 */
	int DBExecuteUpdate(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_query, String... str_values) throws Exception;

	String DBCheckSQLVersion(String DB_URL, String DB_USERNAME, String DB_PASSWORD) throws Exception;

	/**
	 * Returns an int, not the boolean that most other create and delete methods return.
	 */
	int DBCreateDatabse(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, boolean bool_useIfNotExists) throws Exception;
	boolean DBCreateTable(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_tableQuery) throws Exception;
	ResultSet DBReadDatabase(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, int int_whatToRead) throws Exception;
	ResultSet DBReadTable(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_readQuery) throws Exception;
	boolean DBInsertTableData(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String[] str_identifier, String[] str_data) throws Exception;
	boolean DBUpdateTableData(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String[] str_identifier, String[] str_data, String str_where, String str_whereValue) throws Exception;
	boolean DBDeleteDatabase(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName) throws Exception;
	boolean DBDeleteTable(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName) throws Exception;
	boolean DBDeleteTableRow(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_where, String str_whereValue) throws Exception;
	/**
	 * Takes a model and also returns one, so callers should use the returned model.
	 */
	DefaultTableModel DBReadTableToTableModel(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_readQuery, DefaultTableModel tableModel) throws Exception;
	String[] DBPopulateDatabaseNames(String DB_URL, String DB_USERNAME, String DB_PASSWORD) throws Exception;
	String[] DBPopulateTableNames(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName) throws Exception;
	/**
	 * Every status value comes back as a String, whatever its underlying column type.
	 */
	Map<String, String> DBGetTableStatus(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName) throws Exception;
	void DBSetupTableViewForCreatingDBTable(JTable table, int tableRowCount) throws Exception;
	/**
	 * AssertionError is unchecked, so this throws clause forces no try or catch on callers, unlike
	 * the Exception clauses elsewhere.
	 */
	String DBPrepareQueryForTableCreation(int tableRowCount, DefaultTableModel tableModel) throws AssertionError;
	void DBUpdateDatabaseFromTableModel(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, DefaultTableModel tableModel) throws Exception;

}
