/*
 * Runs one full round trip against a MySQL server whose host, user and password are the three
 * command-line arguments. It fills a two-row column-definition view and turns it into a column
 * clause. It then creates a fresh database and a people table, inserts two names, reads the table
 * back into a table model and prints each row, and finally deletes the database. A DBDisConnect
 * follows each manager call.
 */
package com.cyleza.alam.library_db_manager.example;

import com.cyleza.alam.library_db_manager.LibraryDBManagerClass;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DBReadTableToTableModelExample {

    //Arguments: host, username, password of the MySQL server
    public static void main(String[] args) throws Exception{
        String str_host = args[0];
        String str_username = args[1];
        String str_password = args[2];
        String str_databaseName = "alam_example";
        String str_tableName = "people";
        LibraryDBManagerClass dbManager = new LibraryDBManagerClass();

        //The view a front end shows for defining the table's two fields
        JTable table = new JTable();
        // The view's column 0 holds the row number and the cells set below are column 1 name, 2
        // type, 3 length, 5 auto-increment and 6 index.
        dbManager.DBSetupTableViewForCreatingDBTable(table, 2);
        DefaultTableModel dm = (DefaultTableModel) table.getModel();
        dm.setValueAt("id", 0, 1);
        dm.setValueAt("INT", 0, 2);
        dm.setValueAt(true, 0, 5);              //Auto Increment
        dm.setValueAt("PRIMARY KEY", 0, 6);
        dm.setValueAt("name", 1, 1);
        dm.setValueAt("VARCHAR", 1, 2);
        dm.setValueAt("40", 1, 3);
        String str_columns = dbManager.DBPrepareQueryForTableCreation(2, dm);

        //Every call leaves its connection open: disconnect after each one
        dbManager.DBCreateDatabse(str_host, str_username, str_password, str_databaseName, true);
        dbManager.DBDisConnect();
        dbManager.DBCreateTable(str_host, str_username, str_password, str_databaseName, str_tableName, str_columns);
        dbManager.DBDisConnect();
        for(String str_name : new String[]{"Ada", "Alan"}){
            // Only name is given, so auto-increment fills id and the two rows read back as ids 1
            // and 2.
            dbManager.DBInsertTableData(str_host, str_username, str_password, str_databaseName, str_tableName, new String[]{"name"}, new String[]{str_name});
            dbManager.DBDisConnect();
        }

        // A null query reads the whole table, and the fresh model receives its columns and rows.
        DefaultTableModel tblModel = dbManager.DBReadTableToTableModel(str_host, str_username, str_password, str_databaseName, str_tableName, null, new DefaultTableModel());
        dbManager.DBDisConnect();
        // Column 0 is id and column 1 is name, in the order the column clause declared them.
        for(int i = 0; i < tblModel.getRowCount(); i++){
            System.out.println(tblModel.getColumnName(0) + " = " + tblModel.getValueAt(i, 0) + ", " + tblModel.getColumnName(1) + " = " + tblModel.getValueAt(i, 1));
        }

        dbManager.DBDeleteDatabase(str_host, str_username, str_password, str_databaseName);
        dbManager.DBDisConnect();
    }
}
