package com.cyleza.alam.library_db_manager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class LibraryDBManagerClass implements LibraryDBManagerInterface{
  
    //MySQL JDBC Configuration for Connecting Java with MySQL:
    private String JDBC_DRIVER = "com.mysql.jdbc.Driver";
    private String JDBC_URL = "jdbc:mysql://";
    
    private boolean isConnected = false; //If db connection is available (or not), by default we will assume it is not
    private String[] db_names = null;   //Database names array

    private String[] tbl_names = null;  //Table names array string
    
    //HashMap for Table Status:
    private Map<String,String> map;
    
    //MySQL Objects:
    private Connection conn = null;
    private Statement stmt = null;
    private ResultSet rs = null;
    
    private DefaultTableModel tblModel = null;

    //For "Table Creation"
    private final int COL_S_NO = 0;
    private final int COL_FIELD_NAME = 1;
    private final int COL_TYPE = 2;
    private final int COL_LENGTH = 3;
    private final int COL_NULL = 4;
    private final int COL_AUTO_INCREMENT = 5;
    private final int COL_INDEX = 6;
    private final int COL_COMMENT = 7;
    private final int NUMBER_OF_TABLE_COLUMNS = 8;
    
    //The following class is declared only for suppressing the default edit "true" and each column its own data type
    private class DefaultTableModelImpl extends DefaultTableModel {
        private static final long serialVersionUID = 1L;
        @SuppressWarnings("rawtypes")
        Class[] types = new Class[]{
            java.lang.Integer.class, java.lang.String.class, java.lang.Object.class, java.lang.String.class, java.lang.Boolean.class,
            java.lang.Boolean.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class
        };        
        boolean[] canEdit = new boolean[]{
            false, true, true, true, true, true, true, true, true
        };

        DefaultTableModelImpl(Object[][] data, Object[] columnNames){
            super(data, columnNames);
        }

        @SuppressWarnings("rawtypes")
        public Class getColumnClass(int columnIndex){
            return this.types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex){
            return canEdit[columnIndex];
        }
    }
        
    /**
    *     This function reads the JDBC Driver Classes property
    *     @return String containing JDBC DRIVER class connection details
    */      
    public String GetJdbcDriver(){
        return JDBC_DRIVER;
    }

    /**
    *     This function reads the JDBC_URL
    *     @return String containing JDBC_URL details
    */
    public String GetJdbcUrl(){
        return JDBC_URL;
    }
    
    
    /***************************************************************************
     * The two methods mentioned below are added to make this class portable    * 
     * for getting and setting JDBC connection properties.                      *    
     * These two methods go along with the getter methods mentioned above.      *
     **************************************************************************/
    /***************************************************************************
     **************************************************************************/
    /**
    *  This function sets the JDBC_DRIVER
    *  @param JDBC_DRIVER the JDBC driver class name to load when connecting
    */
    public void SetJdbcDriver(String JDBC_DRIVER){
        //Set the JDBC driver property
        this.JDBC_DRIVER = JDBC_DRIVER;
    }

    /**
    *     This function sets the JDBC_URL
    *     @param JDBC_URL the JDBC URL prefix put in front of the database url
    */
    public void SetJdbcUrl(String JDBC_URL){
       //Set the JDBC_URL property
       this.JDBC_URL = JDBC_URL;
    }
    /***************************************************************************
     **************************************************************************/
    
    /**
    *     This function connect to MySQL database
    *     Argument: Gets 4 arguments from the calling function (4 strings)
    *     Returns : true incase of success, throws an exception in case of failure
    */
    public boolean DBConnect(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName) throws Exception{
        String DatabaseURL = null;  // Gives the final database url (incoming database(DB_URL) from calling function + database selected, whenever it is provided (str_databaseName)
        
        if(isConnected){         //if you are already connected, then throw an Exception [Note: disconnect the existing connection first to connect again]
            throw new Exception("You must disconnect from the existing connection first, by calling DBDisConnect method!!\n");
        }
       
        if(str_databaseName == null)
            DatabaseURL = JDBC_URL + DB_URL;
        else
            DatabaseURL = JDBC_URL + DB_URL + "/" + str_databaseName;
        
        //For establishing connections, a Connection object is created
        //This creates an open session between the Java program and the underlying database
        try{
            Class.forName(JDBC_DRIVER).newInstance();
            conn = DriverManager.getConnection(DatabaseURL, DB_USERNAME, DB_PASSWORD);
            isConnected = true; //Since the above instruction successfully executed, therefore it means connection is established
            return isConnected; // returns true (if succeeded)
        }
        //handle errors for JDBC:
        catch(SQLException e){
            throw e;
        }
        catch(Exception ex){
            throw ex;
        }
    }
    
    /**
    *     This function disconnects from MySQL database (if anything is open)
    *     Argument: N/A
    *     Returns : true (if succeeded), Exception otherwise
    */
    public boolean DBDisConnect() throws Exception{
        
        try{
            if(rs!=null) 
                rs.close(); //Closing the open ResultSet (if anything is open)
        }
        catch(Exception e){
            throw e;
        }
        
        try{
            if(stmt!=null) 
                stmt.close(); //Closing the open Statement (if anything is open)
        } 
        catch(SQLException e){
            throw e;
        }
        
        try{
            if(conn!=null) 
                conn.close(); //Closing the open Connection (if anything is open)
        }
        catch(SQLException e){
            throw e;
        }
        isConnected = false; //Since the above commands executed successfully, therefore the connection have been dropped at this point (if already opened)
        return true;  
    }
    /**************************************************************************
                               Methods needed for reading the database        *
    **************************************************************************/
    /**
    *     This function basically serves as the core for executing all the read queries
    *     Argument: Gets 5 arguments from the calling function (5 strings)
    *     Returns : returns the result set (if succeeded), Exception otherwise
    */
    public ResultSet DBExecuteQuery(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_query) throws Exception{
        
        System.out.println("DEBUG: Query = " + str_query + "\n");
        
        if(!isConnected){
            try{
                //Call the connect function to establish a connection (if not already open)
                isConnected = DBConnect(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName);
            }
            catch(Exception e){
                throw e;
            }
            try{
                //Creating a Statement object to execute the query (and execute the query using this object) obtaining the result set
                stmt = conn.createStatement();
                rs = stmt.executeQuery(str_query);
                return rs;
            } 
            catch(SQLException e){
                throw e;
            }
            catch(Exception ex){
                throw ex;
            }
        }
        throw new Exception("You must disconnect from the existing connection first, by calling DBDisConnect method!!\n");
    }
    
    /**
    *     This function also basically serves as the core (helper function) for executing all the write queries (but integer return type)
    *     Argument: Gets 5 arguments from the calling function (5 strings), then the values for the query's ? marks (if any)
    *     Returns : the integer returned by Statement.executeUpdate (row count, or 0 for statements that return nothing)
    */
    public int DBExecuteUpdate(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_query, String... str_values) throws Exception{
        int int_DBQueryResult = 0; //stores the result of executeUpdate
        
        System.out.println("DEBUG: Query = " + str_query + "\n");
        
        if(!isConnected){
            try{
                //Call the connect function to establish a connection (if not already open)
                isConnected = DBConnect(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName);
            }
            catch(Exception e){
                throw e;
            }
            try{
                 //Creating a Statement object to execute the query (and execute the query using this object), with the values in place of its ? marks
                PreparedStatement pstmt = conn.prepareStatement(str_query);
                stmt = pstmt;
                for(int i=0; i < str_values.length; i++)
                    pstmt.setString(i+1, str_values[i]);
                int_DBQueryResult = pstmt.executeUpdate();
                return int_DBQueryResult;
            }
            catch(SQLException e){
                throw e;
            }
            catch(Exception ex){
                throw ex;
            }
        }
        throw new Exception("You must disconnect from the existing connection first, by calling DBDisConnect method!!\n");
    }
    
    /**
    *     This function basically detects the mysql version of the installed server
    *     Argument: Gets 3 arguments from the calling function (3 strings)
    *     Returns:  a string containing the version (if succeeded), Exception otherwise
    */
    public String DBCheckSQLVersion(String DB_URL, String DB_USERNAME, String DB_PASSWORD) throws Exception{
        String str_query = "SELECT VERSION()";
        try{
            rs = DBExecuteQuery(DB_URL, DB_USERNAME, DB_PASSWORD, null, str_query);
            rs.beforeFirst();
            if(rs.next()){
                return rs.getString(1);
            }
            else{
                return "Can not find the installed version";
            }
        }
        catch(Exception e){
            throw e;
        }
    }
    
    /**
    *     This function creates a Database
    *     Argument: Gets 5 arguments from the calling function (4 strings + 1 boolean)
    *     Returns: an integer indicating the success/failure (if succeeded), Exception otherwise
    */
    public int DBCreateDatabse(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, boolean bool_useIfNotExists) throws Exception{
        String str_query = null;
        int int_queryResult = 0;
        if(bool_useIfNotExists)
            str_query = "CREATE DATABASE IF NOT EXISTS " + str_databaseName;
        else
            str_query = "CREATE DATABASE " + str_databaseName;
        try{
            int_queryResult = DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, null, str_query);
            return int_queryResult;
        } 
        catch(Exception e){
            throw e;
        }
    }
    
    /**
    *     This function creates a database table
    *     Argument: Gets 6 arguments from the calling function (6 strings)
    *     Returns: true if the update returned 0, false otherwise, Exception on failure
    */
    public boolean DBCreateTable(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_tableQuery) throws Exception{
        String str_Query = "CREATE TABLE IF NOT EXISTS " + str_databaseName + "." + str_tableName + str_tableQuery;
        int int_queryResult = 0;
        try{
            int_queryResult = DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query);
            if( int_queryResult != 0)
                return false;
        }
        catch(Exception e){
            throw e;
        }
        return true;
    }
    
    /**
    *     This function reads the list of table names (SHOW TABLES) of the selected database
    *     Argument: Gets 5 arguments from the calling function (4 strings and 1 integer)
    *     Returns  : result set (if succeeded), Exception otherwise
    */
    public ResultSet DBReadDatabase(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, int int_whatToRead) throws Exception{
        String str_query = null;
        switch(int_whatToRead){
            case 0:
                str_query = "SHOW TABLES";
                break;

            default:
                str_query = "SHOW TABLES";
                break;
        }
        try{
            rs = DBExecuteQuery(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_query);
            return rs;
        }
        catch(Exception e){
            throw e;
        }
    }
    
    /**
    *     This function in turn calls DBExecuteQuery which in turn reads the database table content
    *     Argument: Gets 6 arguments from the calling function (6 strings)
    *     Returns  : result set (if succeeded), Exception otherwise
    */
    public ResultSet DBReadTable(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_readQuery) throws Exception{
         String str_Query = null;
         if(str_readQuery == null)
             str_Query = "SELECT * FROM " + str_tableName;
         else
             str_Query = str_readQuery;  
         try{
             rs = DBExecuteQuery(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query);
             rs.beforeFirst();
             rs.next(); //on the first row; an empty result set stays open, so the caller can still read its columns
             return rs;
         }
         catch(Exception e){
            throw e;
         }
    }
    
    /**************************************************************************
                             Methods needed for writing the database          *
    **************************************************************************/
    /**
    * This function helps in preparing the insert string for entering data in the database table
    * Argument:  Gets 7 arguments from the calling function (5 strings + 2 string arrays)
    * Returns :  true if at least one row was inserted, false otherwise, Exception on failure
    */
    public boolean DBInsertTableData(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String[] str_identifier, String[] str_data) throws Exception{
        //This method is used for Entering Data
        String str_Query = "";
        str_Query = "INSERT INTO " + str_databaseName + "." + str_tableName + " (";
        //building 1st part of insert query, the column names
        for(int i=0; i < str_identifier.length; i++){
            str_Query += str_identifier[i];
            if(i != str_identifier.length-1) 
                str_Query += ",";
        }
        str_Query += ") " + "VALUES (";
        for(int i=0; i < str_data.length; i++){
            str_Query += "?";
            if(i != str_data.length-1) 
                str_Query += ", ";
        }
        str_Query += ") ";
        try{
            if (DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query, str_data) == 0)
                return false;
        }
        catch(Exception e){
            throw e;
        }
        return true;
    }
    
    /**
    *    This function helps in preparing the update string for updating data in the database table
    *    Argument:  Gets 9 arguments from the calling function (7 strings + 2 string arrays)
    *    Returns :  true if at least one row was updated, false otherwise, Exception on failure
    */
    public boolean DBUpdateTableData(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String[] str_identifier, String[] str_data, String str_where, String str_whereValue) throws Exception{
        String str_Query = "";
        str_Query = "UPDATE " + str_databaseName + "." + str_tableName + " " + "SET ";
        for(int i=0; i < str_identifier.length; i++){
            str_Query += str_identifier[i] + " = ?";
            if(i != str_identifier.length-1) 
                str_Query += ", ";
        }
        str_Query += " WHERE " + str_where + " = ?";
        String[] str_values = Arrays.copyOf(str_data, str_identifier.length + 1); //the SET values, then the WHERE value
        str_values[str_identifier.length] = str_whereValue;
        try{
            if (DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query, str_values) == 0)
                return false;
        }
        catch(Exception e){
            throw e;
        }
        return true;
    }
    
    /**
    *     This function drops/deletes the entire database
    *     Argument: Gets 4 arguments from the calling function (4 strings)
    *     Returns:  true if the update returned a non-zero count, false otherwise, Exception on failure
    */
    public boolean DBDeleteDatabase(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName) throws Exception{
        String str_query = "DROP DATABASE " + str_databaseName;
        int int_queryResult = 0;
        try{
            int_queryResult = DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_query);
            if(int_queryResult != 0)
                return true;
        }
        catch(Exception e){
            throw e;
        }
        return false;
    }
    
    /**
    *     This function drops/deletes an entire database table
    *     Argument: Gets 5 arguments from the calling function (5 strings)
    *     Returns:  true if the update returned 0, false otherwise, Exception on failure
    */
    public boolean DBDeleteTable(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName) throws Exception{
        String str_Query = "DROP TABLE " + str_tableName;
        int int_queryResult = 0;
        try{
            int_queryResult = DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query);
            if(int_queryResult != 0)
                return false;
        }
        catch(Exception e){
            throw e;
        }
        return true; 
    }
    
    /**
    *     This function deletes a row from the database table
    *     Argument: Gets 7 arguments from the calling function (7 strings)
    *     Returns:  true if at least one row was deleted, false otherwise, Exception on failure
    */
    public boolean DBDeleteTableRow(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_where, String str_whereValue) throws Exception{
        String str_Query = "DELETE FROM " + str_databaseName + "." + str_tableName + " WHERE " + str_where + " = ?";
        try{
            int result = DBExecuteUpdate(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query, str_whereValue);
            DBDisConnect();
            if (result == 0)
                return false;
        }
        catch(Exception e){
            DBDisConnect();
            throw e;
        }
        return true;
    }
    
    /**************************************************************************
                             Other Methods needed by the front-end                        *
    **************************************************************************/
    
    /**
    * This function returns the table data into an easy to access structure
    * Argument:  Gets 7 arguments from the calling function (6 strings + a table model object)
    * Returns :  a table model object containing the table (as a model), Exception otherwise
    */
    public DefaultTableModel DBReadTableToTableModel(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, String str_readQuery, DefaultTableModel tblModel) throws Exception{
        try{
            //Get the ResultSet Object
            rs = DBReadTable(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_tableName, str_readQuery); 
        } 
        catch(Exception e){
            throw e;
        }
        this.tblModel = tblModel; //object reference (instatiation takes place from the view side)
        //Getting rid of old data:
        this.tblModel.fireTableDataChanged();
        this.tblModel.setRowCount(0);
        this.tblModel.setColumnCount(0);
        ResultSetMetaData rsmd = rs.getMetaData();
        int cols = rsmd.getColumnCount();
        String[] c = new String[cols];
        for(int i =0; i < cols; i++){
            c[i] = rsmd.getColumnName(i+1);
            this.tblModel.addColumn(c[i]);
        }
        Object[] row = new Object[cols];
        rs.beforeFirst();
        while(rs.next()){
            for(int i = 0; i < cols; i++){
                row[i] = rs.getString(i+1);
            }
            this.tblModel.addRow(row);
        }
        return this.tblModel;
    }
    
    /**
    *     This function extracts the database names from the database list and keep adding to a string array
    *     Argument: Gets 3 arguments from the calling function (3 string)
    *     Returns : the string containing the list of database names (if succeeded), Exception otherwise
    */
    public String[] DBPopulateDatabaseNames(String DB_URL, String DB_USERNAME, String DB_PASSWORD) throws Exception{  
        int db_names_count = 0;
        try{
            if(DBConnect(DB_URL, DB_USERNAME, DB_PASSWORD, null)){
                rs = conn.getMetaData().getCatalogs();  

                //First count how many number of databases exists
                rs.beforeFirst();
                while(rs.next()){
                    db_names_count++;
                }

                //Create an array (based on number of databases)
                db_names = new String[db_names_count];

                //Populate the array with database names
                db_names_count = 0; //reset the count
                rs.beforeFirst();
                while(rs.next()){
                    db_names[db_names_count] = rs.getString(1);
                    db_names_count++;
                }
            }
        }
        catch(Exception e){
            throw e;
        }
        return db_names;
    }
    
    /**
    * This function extracts tables/views for the selected DBName
    * Argument:  Gets 4 arguments from the calling function (4 strings)
    * Returns :  the string array containing the list of table names (if succeeded), Exception otherwise
    */
    public String[] DBPopulateTableNames(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName) throws Exception  {
        int count = 0; 
        String sql = "SHOW TABLES" ;
        try {
            rs = DBExecuteQuery(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, sql);
            //First count how many number of tables exists
            rs.beforeFirst();
            while(rs.next()){
                count++;
            }
            //Create an array (based on number of tables)
            tbl_names = new String[count];

            //Populate the array with Table names
            count = 0; //reset the count
            rs.beforeFirst();
            while(rs.next()){
                tbl_names[count] = rs.getString(rs.getMetaData().getColumnLabel(1)) ;
                count++;
            }
        } 
        catch (Exception e) {
            throw e;
        } 
        return tbl_names;
    }
    
    /**
    * This function Returns a table status info for the passed table 
    * Argument:  Gets 5 arguments from the calling function (5 strings)
    * Returns :  a Hash Map object (if succeeded), Exception otherwise
    */
    public Map<String,String> DBGetTableStatus(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName) throws Exception{
       map = new HashMap<>(18);
       String str_Query = "SHOW TABLE STATUS FROM " + str_databaseName + " like '" + str_tableName + "'";
       try{
           rs = DBExecuteQuery(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_Query);
       }
       catch(Exception e){
           throw e;
       }
       
       //Storing the result content in a Hash Map
       /*
        | Name       | Engine | Version | Row_format | Rows | Avg_row_length | Data_length | Max_data_length | Index_length | Data_free | Auto_increment | 
        | Create_time | Update_time | Check_time | Collation | Checksum | Create_options | Comment |
       */
       rs.beforeFirst();
       while(rs.next()){
           map.put("Name", rs.getString(1));
           map.put("Engine", rs.getString(2));
           map.put("Version", rs.getString(3));
           map.put("Row_format", rs.getString(4));
           map.put("Rows", rs.getString(5));
           map.put("Avg_row_length", rs.getString(6));
           map.put("Data_length", rs.getString(7));
           map.put("Max_data_length", rs.getString(8));
           map.put("Index_length", rs.getString(9));
           map.put("Data_free", rs.getString(10));
           map.put("Auto_increment", rs.getString(11));
           map.put("Create_time", rs.getString(12));
           map.put("Update_time", rs.getString(13));
           map.put("Check_time", rs.getString(14));
           map.put("Collation", rs.getString(15));
           map.put("Checksum", rs.getString(16));
           map.put("Create_options", rs.getString(17));
           map.put("Comment", rs.getString(18));
       }
       return map;
    }
    
    /**
    * This function sets up the table view for NO_OF_FIELDS (for creating Database Table) and also handles the data validation (providing drop-down list)
    * Argument:  Gets 2 arguments from the calling function (1 Table + 1 integer)
    * Returns:   void
    */
    public void DBSetupTableViewForCreatingDBTable(JTable table, int NO_OF_FIELDS) throws Exception{
        table.setModel(new DefaultTableModelImpl(
            new Object[][] { },
            new String[] { "S. No. ", "Field Name", "Type", "Length", "Null", "Auto Increment", "Index", "Comment", "Add Data to First Row" }
        ) 
        );
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Let the scrollbar work when there are many fields
            
        DefaultTableModel dm = (DefaultTableModel) table.getModel();
        dm.fireTableDataChanged();
        try{
            dm.setRowCount(NO_OF_FIELDS);
            for(int i = 0; i < NO_OF_FIELDS; i++){
                dm.setValueAt(i+1, i, COL_S_NO);
            }
        }
        catch(Exception e){
            throw e;
        }

        //Filling up the Combo Boxes for the Columns: Type and Index
        TableColumn Tbl_Col_type = table.getColumnModel().getColumn(COL_TYPE); //Type
        JComboBox Tbl_type = new JComboBox();
        Tbl_type.addItem("*** Numeric ***");
        Tbl_type.addItem("TINYINT");
        Tbl_type.addItem("SMALLINT");
        Tbl_type.addItem("MEDIUMINT");
        Tbl_type.addItem("INT");
        Tbl_type.addItem("BIGINT");
        Tbl_type.addItem("DECIMAL");
        Tbl_type.addItem("FLOAT");
        Tbl_type.addItem("DOUBLE");
        Tbl_type.addItem("REAL");
        Tbl_type.addItem("BIT");
        Tbl_type.addItem("BOOLEAN");
        Tbl_type.addItem("SERIAL");
        Tbl_type.addItem("*** Date & Time ***");
        Tbl_type.addItem("DATE");
        Tbl_type.addItem("DATETIME");
        Tbl_type.addItem("TIMESTAMP");
        Tbl_type.addItem("TIME");
        Tbl_type.addItem("YEAR");
        Tbl_type.addItem("*** String ***");
        Tbl_type.addItem("CHAR");
        Tbl_type.addItem("VARCHAR");
        Tbl_type.addItem("TINYTEXT");
        Tbl_type.addItem("TEXT");
        Tbl_type.addItem("MEDIUMTEXT");
        Tbl_type.addItem("LONGTEXT");
        Tbl_type.addItem("BINARY");
        Tbl_type.addItem("VARBINARY");
        Tbl_type.addItem("TINYBLOB");
        Tbl_type.addItem("MEDIUMBLOB");
        Tbl_type.addItem("BLOB");
        Tbl_type.addItem("LONGBLOB");
        Tbl_type.addItem("ENUM");
        Tbl_type.addItem("SET");
        Tbl_Col_type.setCellEditor(new DefaultCellEditor(Tbl_type));
        
        Tbl_Col_type = table.getColumnModel().getColumn(COL_INDEX); //Index
        Tbl_type = new JComboBox();
        Tbl_type.addItem("PRIMARY KEY");
        Tbl_type.addItem("UNIQUE");
        Tbl_type.addItem("INDEX");
        Tbl_type.addItem("FULLTEXT");
        Tbl_Col_type.setCellEditor(new DefaultCellEditor(Tbl_type));
    }
    
    /**
    * This function prepares the table creation query
    * Argument:  Gets 2 arguments from the calling function (1 int + 1 DefaultTableModel)
    * Returns:   sql query for creating a database table
    */
    public String DBPrepareQueryForTableCreation(int NO_OF_FIELDS, DefaultTableModel dm) throws AssertionError{
        String sql = "(";
        for(int i =0; i< NO_OF_FIELDS; i++){
            for(int j = COL_FIELD_NAME; j < NUMBER_OF_TABLE_COLUMNS; j++){
                switch(j){
                    case COL_FIELD_NAME:
                        sql = sql + " " + dm.getValueAt(i, COL_FIELD_NAME);
                        break;
                        
                    case COL_TYPE:
                        sql = sql + " " + dm.getValueAt(i, COL_TYPE);
                        break;
                        
                    case COL_LENGTH:
                        if(dm.getValueAt(i, COL_LENGTH) != null) //no need to add anything if the Length cell is null 
                            sql = sql + " (" + dm.getValueAt(i, COL_LENGTH) + ")"; 
                        break;
                        
                    case COL_NULL:
                        if(Boolean.TRUE.equals(dm.getValueAt(i, COL_NULL))) //NOT NULL unless the Null cell is ticked 
                            sql = sql + " NULL";
                        else
                            sql = sql + " NOT NULL";
                        break;

                    case COL_AUTO_INCREMENT:
                        if(Boolean.TRUE.equals(dm.getValueAt(i, COL_AUTO_INCREMENT))) //no need to add anything unless the Auto Increment cell is ticked 
                            sql = sql + " AUTO_INCREMENT";
                        break;

                    case COL_INDEX:
                        if(dm.getValueAt(i, COL_INDEX) != null) //no need to add anything if the Index cell is null 
                            sql = sql + " " + dm.getValueAt(i, COL_INDEX);
                        break;

                    case COL_COMMENT:
                        if(dm.getValueAt(i, COL_COMMENT) != null) //no need to add anything if the Comment cell is null 
                            sql = sql + " COMMENT '" + dm.getValueAt(i, COL_COMMENT) + "'";
                        break;

                    default:
                        throw new AssertionError();
                }
            }
            if(i != NO_OF_FIELDS-1)
                sql = sql + ",";
        }
        sql = sql + ")";        
        return sql;
    }
    
    /**
    * This function updates the database table from table model
    * Argument:  Gets 6 arguments from the calling function (5 strings + 1 DefaultTableModel)
    * Returns:  void 
    */
    public void DBUpdateDatabaseFromTableModel(String DB_URL, String DB_USERNAME, String DB_PASSWORD, String str_databaseName, String str_tableName, DefaultTableModel dtm) throws Exception{
        //this function basically updates the database table from the table model
        String[] str_identifier = null;
        String[] str_data = null;
        int colCount = dtm.getColumnCount();// no of columns
        int rowCount = dtm.getRowCount();  // no of rows
        str_identifier = new String[colCount];
        str_data = new String[colCount];
        //for storing values from table
        String str_where = dtm.getColumnName(0); // the first column is taken as the identifier (primary key)
        String str_whereValue;

        for(int i =0; i< rowCount; i++){
            for(int j = 0; j< colCount; j++){
                str_identifier[j] = dtm.getColumnName(j);
                str_data[j] = Objects.toString(dtm.getValueAt(i, j), null); //an empty (SQL NULL) cell stays null
            }
            str_whereValue = dtm.getValueAt(i, 0).toString();   //Assumption identifier is at column 0 and contains the primary key value
            try{
                DBUpdateTableData(DB_URL, DB_USERNAME, DB_PASSWORD, str_databaseName, str_tableName, str_identifier, str_data, str_where, str_whereValue);
                try{
                    DBDisConnect();
                }
                catch(Exception ex){
                    throw ex;
                }
            } 
            catch(Exception e){
                try{
                    DBDisConnect();
                }
                catch(Exception ex){
                    throw ex;
                }
                throw e; //Note: the exception is rethrown only after the DB is closed.
            }
        }
    }
}
