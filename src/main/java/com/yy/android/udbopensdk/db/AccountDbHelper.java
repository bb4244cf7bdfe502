/*
 * Keeps account rows in a SQLite database with one table: an autoincrement id plus twelve TEXT
 * columns. The table is created on first open, and on any version change it is dropped and
 * rebuilt, so stored rows are lost. Query methods return open cursors sorted by descending id,
 * newest first, and the caller must close them. Writes match rows by the account-name column or
 * the uid column. The values arrive already transformed by AccountFactory, so every column is
 * handled here as plain text.
 */
package com.yy.android.udbopensdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AccountDbHelper extends SQLiteOpenHelper {
	
	/**	Database Version  */
	private static final int DATABASE_VERSION = 1;
	
	
	/**
	 * This database file is separate from InfoDbHelper's, so each has its own version number and
	 * upgrade path.
	 */
	private static final String DATABASE_NAME = "OpenUdb";
    private static final String TAG = "AccountDbHelper";
	
	/* Table Name */
	public static final String TABLE_NAME = "account";
	
	public static final String ID = "id";
	
	public static final String ACCOUNT_NAME= "accountName";
	
	public static final String ACCOUNT_PWD = "accountPwd";
	
	public static final String LAST_LOGINTYPE = "Last_loginType";
	
	public static final String LAST_LOGTIME = "Last_logintTime";
	
	public static final String lOGMSG= "logmsg";
	
	public static final String LOGIN_TYPE = "LoginType";
	
	public static final String ACCOUNT_INFO = "AccountInfo";
	
	public static final String YY_UID = "YyUid";
	
	public static final String YY_ID = "YyId";
	
	public static final String UDB_UID = "UdbUid";
	
	public static final String MOBILE_PHONE = "MobilePhone";
	
	public static final String ACCESS_TOKEN = "AccessToken";

	
	/** All columns except id */
	static final String[] columns = { ACCOUNT_NAME, ACCOUNT_PWD, LAST_LOGTIME, LAST_LOGINTYPE, lOGMSG, LOGIN_TYPE, ACCOUNT_INFO, YY_UID, YY_ID, UDB_UID, MOBILE_PHONE, ACCESS_TOKEN };
	

	
	/**
	 * SQLiteOpenHelper opens the file lazily, so onCreate or onUpgrade runs on the first
	 * getReadableDatabase or getWritableDatabase call, not here.
	 */
	public AccountDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}
	
	/**
	 * The statement has no IF EXISTS, so it fails when the table is absent; onUpgrade checks with
	 * tabbleIsExist before calling it.
	 */
	private void deleteTable(SQLiteDatabase db){
		StringBuilder sb = new StringBuilder();
	    sb.append("DROP TABLE  ").append(TABLE_NAME).append(";");
		
		db.execSQL(sb.toString());
	}

	/**
	 * The column order here does not affect reads, because readers look columns up by name. IF NOT
	 * EXISTS makes a repeated call harmless.
	 */
	private void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
	    sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (");
	    sb.append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
	    sb.append(ACCOUNT_NAME).append(" TEXT,");
	    sb.append(ACCOUNT_PWD).append(" TEXT,");
	    sb.append(LAST_LOGTIME).append(" TEXT,");
	    sb.append(LAST_LOGINTYPE).append(" TEXT,");
	    sb.append(lOGMSG).append(" TEXT,");
	    sb.append(LOGIN_TYPE).append(" TEXT,");
	    sb.append(ACCOUNT_INFO).append(" TEXT,");
	    sb.append(YY_UID).append(" TEXT,");
	    sb.append(YY_ID).append(" TEXT,");
	    sb.append(UDB_UID).append(" TEXT,");
	    sb.append(MOBILE_PHONE).append(" TEXT,");
	    sb.append(ACCESS_TOKEN).append(" TEXT");
	    sb.append(");");
		
		db.execSQL(sb.toString());
	}

	/**
	 * Runs for any change of DATABASE_VERSION and does no migration: the existing table and all
	 * its rows are dropped and the schema is rebuilt empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, " AccountDbHelper onUpgrade + oldVersion =" + oldVersion + " //  newVersion =" + newVersion);
				
		if(tabbleIsExist(db, TABLE_NAME)){
			deleteTable(db);
		}
		createTable(db);
	}
	
	/**
	 * Counts sqlite_master entries of type table with the trimmed name, so a count of 1 gives
	 * true. A null name, or any exception during the query, yields false.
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
	 * The projection leaves out id, yet the rows are still sorted by it. Cursor reads must
	 * therefore go by column name.
	 */
	public Cursor selectAll() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null, ID + " desc");
		return cursor;
	}
	
	/**
	 * A null projection returns every column, including id. The name must be passed in its stored
	 * (transformed) form, because the match is exact text equality.
	 */
	public Cursor queryByName(String name) {
		SQLiteDatabase db = getReadableDatabase();
		String where = ACCOUNT_NAME + "=?";
		Cursor cursor = db.query(TABLE_NAME, null, where, new String[] {name}, null, null, ID + " desc");
		return cursor;
	}
	
	public Cursor queryByYYUID(String yyUid) {
		SQLiteDatabase db = getReadableDatabase();
		String where = YY_UID + "=?";
		Cursor cursor = db.query(TABLE_NAME, null, where, new String[] {yyUid}, null, null, ID + " desc");
		return cursor;
	}

	/**
	 * The column order differs from the parameter order: the token comes before the phone. The
	 * result is the new row id, or -1 when SQLite rejects the insert. The database is closed
	 * afterwards, and the next get call reopens it.
	 */
	public long insert(String accountName, String accountPwd, String LastLoginType, String LastLoginTime, String logMsg, String loginType, String accountInfo, String yyUid, String yyId, String udbUid, String accessToken, String mobilePhone) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(ACCOUNT_NAME, accountName);
		cv.put(ACCOUNT_PWD, accountPwd);
		cv.put(LAST_LOGINTYPE,LastLoginType );
		cv.put(LAST_LOGTIME, LastLoginTime);
		cv.put(lOGMSG, logMsg);
		cv.put(LOGIN_TYPE, loginType);
		cv.put(ACCOUNT_INFO, accountInfo);
		cv.put(YY_UID, yyUid);
		cv.put(YY_ID, yyId);
		cv.put(UDB_UID, udbUid);
		cv.put(MOBILE_PHONE, mobilePhone);
		cv.put(ACCESS_TOKEN, accessToken);
		long row = db.insert(TABLE_NAME, null, cv);
		db.close();
		return row;
	}

	/**
	 * Removes every row with this exact stored name, not just one, and returns how many were
	 * removed.
	 */
	public int delete(String name) {
		SQLiteDatabase db = getWritableDatabase();
		String where = ACCOUNT_NAME + "=?";
		String[] whereValue = { name };
		int res = db.delete(TABLE_NAME, where, whereValue);
		Log.i("ttttt", "" + res);
		return res;
	}
	
	
	/**
	 * Walks all rows and deletes each one by name inside one transaction. The helper returns the
	 * same cached connection to delete, so those deletes take part in the transaction. Duplicate
	 * names make later deletes remove zero rows.
	 */
	public void clear()
	{
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();	// 手动设置开始事务
		Cursor cur = selectAll();
		cur.moveToFirst();
		while (!cur.isAfterLast())
		{
			int nameColumn = cur.getColumnIndex(ACCOUNT_NAME);

			String name = cur.getString(nameColumn);
			delete(name);
			cur.moveToNext();
		}
		db.setTransactionSuccessful();	// 设置事务成功完成
		db.endTransaction();			// 处理完成
	}
	
	/**
	 * Rows are matched by the uid column, and every other column is overwritten, with nulls
	 * written as NULL. If no row has this uid, nothing changes and no row is added.
	 */
	public void update(String accountName, String accountPwd, String lastLoginType, String lastLoginTime, String logMsg, String loginType, String accountInfo, String yyUid, String yyId, String udbUid, String accessToken, String mobilePhone) {
		SQLiteDatabase db = getWritableDatabase();
		String where = YY_UID + "=?";
		String[] whereValue = { yyUid };
		ContentValues cv = new ContentValues();
		cv.put(ACCOUNT_NAME, accountName);
		cv.put(ACCOUNT_PWD, accountPwd);
		cv.put(LAST_LOGINTYPE,lastLoginType );
		cv.put(LAST_LOGTIME, lastLoginTime);
		cv.put(lOGMSG, logMsg);
		cv.put(LOGIN_TYPE, loginType);
		cv.put(ACCOUNT_INFO, accountInfo);
		cv.put(YY_UID, yyUid);
		cv.put(YY_ID, yyId);
		cv.put(UDB_UID, udbUid);
		cv.put(MOBILE_PHONE, mobilePhone);
		cv.put(ACCESS_TOKEN, accessToken);
		db.update(TABLE_NAME, cv, where, whereValue);
	}
	
	/**
	 * Touches only the name and last-login-type columns, on all rows whose stored name matches.
	 * The name is rewritten with the same value it was matched on.
	 */
	public void updateLoginState(String name, String state){
		SQLiteDatabase db = getWritableDatabase();
		String where = ACCOUNT_NAME + "=?";
		String[] whereValue = { name };
		ContentValues cv = new ContentValues();
		cv.put(ACCOUNT_NAME, name);
		cv.put(LAST_LOGINTYPE, state);
		db.update(TABLE_NAME, cv, where, whereValue);
	}
	
}
