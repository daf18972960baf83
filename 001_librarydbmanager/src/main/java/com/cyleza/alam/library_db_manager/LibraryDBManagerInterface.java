package com.cyleza.alam.library_db_manager;

import java.sql.ResultSet;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Every data method declares throws Exception, so callers must catch or rethrow that broad checked
 * type. The Swing types in these signatures tie implementations to javax.swing.
 */
public interface LibraryDBManagerInterface
{
	String GetJdbcDriver();
	void SetJdbcDriver(String ajdbcDriver);

	String GetJdbcUrl();
	void SetJdbcUrl(String ajdbcUrl);

	boolean DBConnect(String ahost, String ausername, String apassword, String adatabaseName) throws Exception;
	boolean DBDisConnect() throws Exception;
	/**
	 * These methods take a database name but no host, unlike the host-first methods below, so the
	 * argument order differs between the two groups.
	 */
	ResultSet DBExecuteQuery(String databaseName, String ausername, String apassword, String tableName, String query) throws Exception;
	int DBExecuteUpdate(String databaseName, String ausername, String apassword, String tableName, String query, String... values) throws Exception;

	String DBCheckSQLVersion(String host, String username, String password) throws Exception;

	/**
	 * Returns int rather than boolean, unlike the other create and delete methods.
	 */
	int DBCreateDatabse(String host, String ausername, String apassword, String databaseName, boolean adeleteIfExist) throws Exception;
	boolean DBCreateTable(String databaseName, String ausername, String apassword, String tablename, String columnMetaData, String primaryKey) throws Exception;
	ResultSet DBReadDatabase(String host, String ausername, String apassword, String databaseName, int limit) throws Exception;
	/**
	 * Here limit is a String, while DBReadDatabase takes an int limit.
	 */
	ResultSet DBReadTable(String databaseName, String ausername, String apassword, String tableName, String limit, String conditions) throws Exception;
	boolean DBInsertTableData(String databaseName, String ausername, String apassword, String tableName, String mode, String[] columnName, String[] rowData) throws Exception;
	boolean DBUpdateTableData(String databaseName, String ausername, String apassword, String tableName, String condition, String[] columns, String[] columnData, String where, String operator) throws Exception;
	boolean DBDeleteDatabase(String host, String ausername, String apassword, String databaseName) throws Exception;
	boolean DBDeleteTable(String host, String ausername, String apassword, String databaseName, String table) throws Exception;
	boolean DBDeleteTableRow(String databaseName, String ausername, String apassword, String tablename, String columnName, String comparisonOperator, String columnValue) throws Exception;
	DefaultTableModel DBReadTableToTableModel(String databaseName, String ausername, String apassword, String tableName, String limit, String conditions, DefaultTableModel tableModel) throws Exception;
	String[] DBPopulateDatabaseNames(String host, String ausername, String apassword) throws Exception;
	String[] DBPopulateTableNames(String host, String ausername, String apassword, String adatabaseSelected) throws Exception;
	Map<String, String> DBGetTableStatus(String host, String ausername, String apassword, String databaseName, String tableName) throws Exception;
	void DBSetupTableViewForCreatingDBTable(JTable table, int tableRowCount) throws Exception;
	/**
	 * AssertionError is unchecked, so unlike the methods above, callers are not forced to handle
	 * it.
	 */
	String DBPrepareQueryForTableCreation(int tableRowCount, DefaultTableModel tableModel) throws AssertionError;
	void DBUpdateDatabaseFromTableModel(String dbHost, String dbUsername, String dbPassword, String dbNameSelect, String tableNameSelect, DefaultTableModel tableModel) throws Exception;

}
