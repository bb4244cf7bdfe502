/*
 * Keeps, in its own database file, a table that maps a yyuid to a callback string and an index
 * stored as TEXT. Any version change drops and recreates the table, discarding the rows. Rows are
 * inserted with index 0 and later updated by yyuid; AccountFactory calls getInfo first to choose
 * between insert and update.
 */
package com.yy.android.udbopensdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class InfoDbHelper extends SQLiteOpenHelper {
	
	/**	Database Version  */
	private static final int DATABASE_VERSION = 2;
	
	
	/**
	 * This file name is separate from AccountDbHelper's, so this database is versioned
	 * independently at 2.
	 */
	private static final String DATABASE_NAME = "OpenUdbinof";
    private static final String TAG = "InfoDbHelper";
	
	/* Table Name */
	public static final String TABLE_NAME = "udbinfo";
	
	public static final String ID = "id";
	
	public static final String CALL_BACK = "callback_";
	
	public static final String INDEX_IN = "index_";

	public static final String YYUID = "yyuid";

	/** <id, callback_, index_, yyuid> */
	private static final String[] columns = { ID, CALL_BACK, INDEX_IN, YYUID };
	

	
	public InfoDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}
	
	private void deleteTable(SQLiteDatabase db){
		StringBuilder sb = new StringBuilder();
	    sb.append("DROP TABLE  ").append(TABLE_NAME).append(";");
		
		db.execSQL(sb.toString());
	}

	private void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
	    sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (");
	    sb.append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
	    sb.append(CALL_BACK).append(" TEXT,");
	    sb.append(INDEX_IN).append(" TEXT,");
		sb.append(YYUID).append(" TEXT");
		sb.append(");");
		
		db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, " InfoDbHelper onUpgrade + oldVersion =" + oldVersion + " //  newVersion =" + newVersion);
				
		if(tabbleIsExist(db, TABLE_NAME)){
			deleteTable(db);
		}
		createTable(db);
	}
	
	/**
	 * Has the same logic as AccountDbHelper's check: it counts the sqlite_master rows for the
	 * trimmed name and gives false on null or on any exception.
	 */
	public boolean tabbleIsExist(SQLiteDatabase db,String tabName){
		boolean result = false;
       if(tabName == null){
           return false;
       }
       Cursor cursor = null;
       try {
           String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =?";
           cursor = db.rawQuery(sql, new String[] { tabName.trim() });

           if(cursor.moveToNext()){
               int count = cursor.getInt(0);
               if(count>0){
                   result = true;
               }
           }

       } catch (Exception e) {
           e.printStackTrace();
       } finally{
       	try{
       		cursor.close();
       	}
       	catch(Exception e)
       	{
       		
       	}
       }
       return result;
   }

	/**
	 * Includes id in the projection, which getInfo reads as a string. Rows are sorted newest
	 * first.
	 */
	public Cursor selectAll() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null, ID + " desc");
		return cursor;
	}

	/**
	 * The integer 0 is stored as "0" because of the column's TEXT affinity. The database is closed
	 * after the insert and reopened on the next get call.
	 */
	public long insert(String yyuid, String callbackstr) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(CALL_BACK, callbackstr);
		cv.put(INDEX_IN, 0);
		cv.put(YYUID, yyuid);
		long row = db.insert(TABLE_NAME, null, cv);
		db.close();
		return row;
	}

	/**
	 * Passing an explicit where clause makes delete return the number of removed rows.
	 */
	public int deleteALL() {

		SQLiteDatabase db = getWritableDatabase();
		// "1=1" matches every row
		String where = "1" + "=1";
		String[] whereValue = null;
		int res = db.delete(TABLE_NAME, where, whereValue);
		Log.i("ttttt", "" + res);
		return res;
	}
	
	/**
	 * deleteALL gets the same cached connection, so its delete takes part in this transaction.
	 */
	public void clear()
	{
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();	// 手动设置开始事务
		deleteALL();
		db.setTransactionSuccessful();	// 设置事务成功完成
		db.endTransaction();			// 处理完成
	}
	
	/**
	 * Matches rows by yyuid and rewrites only the callback and index columns, leaving yyuid
	 * unchanged. When no row matches, nothing is written.
	 */
	public void update(String id, String yyuid, String callback, String index) {
		SQLiteDatabase db = getWritableDatabase();
		String where = YYUID + "=?";
		String[] whereValue = { yyuid };
		ContentValues cv = new ContentValues();
		cv.put(CALL_BACK, callback);
		cv.put(INDEX_IN, index);
		db.update(TABLE_NAME, cv, where, whereValue);
	}

	
}
