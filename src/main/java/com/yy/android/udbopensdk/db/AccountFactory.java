/*
 * A single enum instance sits between callers and the two database helpers. It passes each account
 * value through EncryptUtils with one fixed seed before writing, and reverses this on read.
 * Lookups by name or uid therefore transform the key first so it compares equal to the stored
 * text. initDb must run before any other method, because both helper fields stay null until then.
 * Account reads also purge rows that have no access token. The info table keeps a callback string
 * and a zero-padded index for each uid, and those values are stored untransformed.
 */
package com.yy.android.udbopensdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.yy.android.udbopensdk.connect.DataReport;
import com.yy.android.udbopensdk.entity.AccountData;
import com.yy.android.udbopensdk.entity.Info;
import com.yy.android.udbopensdk.log.LogUtil;
import com.yy.android.udbopensdk.utils.EncryptUtils;
import com.yy.android.udbopensdk.utils.StringsUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public enum  AccountFactory {
	
	INSTANCE;
	private static final String TAG = AccountFactory.class.getSimpleName();
	/**
	 * The same seed is used for every encrypt and decrypt call in this class.
	 */
	private final static String SEED = "udb_db";
	private AccountDbHelper accountDbHelper;
	private InfoDbHelper infoDbHelper;
	 
	public void initDb(Context context){
		accountDbHelper = new AccountDbHelper(context);
		infoDbHelper =  new InfoDbHelper(context);
	}
	
	/**
	 * Scans all info rows, newest id first, and returns the first one whose yyuid equals the
	 * argument as stored, with no transformation. A null index becomes 0, while non-numeric index
	 * text makes Long.parseLong throw. Returns null when no row matches.
	 */
	public Info getInfo(String yyuid){
		Cursor cur = infoDbHelper.selectAll();
		cur.moveToFirst();
	
		while (!cur.isAfterLast())
		{
			int id = cur.getColumnIndex(InfoDbHelper.ID);
			int cb = cur.getColumnIndex(InfoDbHelper.CALL_BACK);
			int index = cur.getColumnIndex(InfoDbHelper.INDEX_IN);
			int yyuidindex = cur.getColumnIndex(InfoDbHelper.YYUID);

			String idstr = cur.getString(id);
			String cbstr = cur.getString(cb);
			String indexstr = cur.getString(index);
			String yyuidstr = cur.getString(yyuidindex);

			if(yyuidstr != null && yyuidstr.equals(yyuid)) {
				cur.close();
				if (indexstr == null)
					indexstr = "0";
				return new Info(idstr, cbstr, Long.parseLong(indexstr), yyuidstr);
			}
			cur.moveToNext();
		}
		cur.close();
		return null;
		
	}
	
	/**
	 * A null callback is ignored. An existing row keeps its current index, and a new row starts
	 * with index 0.
	 */
	public void updateInfoCB(String yyuid, String cb){
		if(cb != null) {
			Info info = getInfo(yyuid);
			if(info != null){
				infoDbHelper.update(info.getId(),yyuid,cb,""+info.getIndex());
			}else{
				infoDbHelper.insert(yyuid, cb);
			}
		}
		
	}

	/**
	 * Does nothing when there is no info row for this uid, so updateInfoCB must have created one
	 * first.
	 */
	public void updateInfoIndex(String yyuid, long index){
		Info info = getInfo(yyuid);
		if(info != null){
			// The value 999999999 wraps back to "1". The switch then left-pads to nine digits, so
			// 42 becomes "000000042" and 999999999 becomes "000000001". Strings of nine or more
			// characters fall to default and stay as they are.
			String ind = index == 999999999 ? "1" : index + "";

			// pad to nine digits
	    	switch (ind.length()) {
	    	case 1:
	    		ind = "00000000" + ind;
	    		break; 
	    	case 2: 
	    		ind = "0000000" + ind;
	    		break;
	    	case 3:
	    		ind = "000000" + ind;
	    		break;
	    	case 4:
	    		ind = "00000" + ind;
	    		break;
	    	case 5:
	    		ind = "0000" + ind;
	    		break;
	    	case 6: ind = "000" + ind;
	    		break;
	    	case 7: ind = "00" + ind;
	    		break;
	    	case 8: ind = "0" + ind;
	    		break;
	    	default:
	    		break;    	
	    	}
	   
			infoDbHelper.update(info.getId(),yyuid,info.getCallback(),ind);
		}
		
	}

	/**
	 * Rows with an empty decrypted access token are collected and deleted only after the cursor is
	 * closed. Each delete re-transforms the name, because the stored key is in transformed form.
	 * Any exception ends the scan silently and returns the rows gathered so far.
	 */
	public synchronized List<AccountData> getAccountList() {
		List<String> accountToDelete = new ArrayList<String>();
		List<AccountData> accountDataList = new ArrayList<AccountData>();
		Cursor cur = null;
		try {
			SQLiteDatabase db = accountDbHelper.getReadableDatabase();
			cur = db.query(AccountDbHelper.TABLE_NAME, AccountDbHelper.columns, null, null, null, null, AccountDbHelper.ID + " desc");
			while (cur.moveToNext()) {
				AccountData accountData = getAccountData(cur);
				if (StringsUtils.isEmpty(accountData.getAccessToken())) {
					accountToDelete.add(accountData.getAccount());
				} else {
					accountDataList.add(accountData);
				}
			}
			cur.close();
			try {
				for (String account : accountToDelete) {
					accountDbHelper.delete(encrypt(account));
					LogUtil.d(TAG, "delete account:%s", account);
				}
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}finally{
			if(cur != null){
				try {
					cur.close();
				}catch (Exception e){}
			}
		}
		return accountDataList;
	}
	
	/**
	 * Reads the cursor's current row by column name. Numeric fields go through decryptToInt or
	 * decryptToLong, so a missing or non-digit value becomes 0.
	 */
	private AccountData getAccountData(Cursor cur) {
		int nameColumn = cur.getColumnIndex(AccountDbHelper.ACCOUNT_NAME);
		int pwdColumn = cur.getColumnIndex(AccountDbHelper.ACCOUNT_PWD);
		int lastLoginTimeColumn = cur.getColumnIndex(AccountDbHelper.LAST_LOGTIME);
		int lastLoginTypeColumn = cur.getColumnIndex(AccountDbHelper.LAST_LOGINTYPE);
		int logMsgColumn = cur.getColumnIndex(AccountDbHelper.lOGMSG);
		int loginTypeColumn = cur.getColumnIndex(AccountDbHelper.LOGIN_TYPE);
		int accountInfoColumn = cur.getColumnIndex(AccountDbHelper.ACCOUNT_INFO);
		int yyUidColumn = cur.getColumnIndex(AccountDbHelper.YY_UID);
		int yyIdColumn = cur.getColumnIndex(AccountDbHelper.YY_ID);
		int udbUidColumn = cur.getColumnIndex(AccountDbHelper.UDB_UID);
		int mobilePhoneColumn = cur.getColumnIndex(AccountDbHelper.MOBILE_PHONE);
		int accessTokenColumn = cur.getColumnIndex(AccountDbHelper.ACCESS_TOKEN);

		String name = cur.getString(nameColumn);
		String pwdNumber = cur.getString(pwdColumn);
		String lastTimeColumn = cur.getString(lastLoginTimeColumn);
		String lastTimeType = cur.getString(lastLoginTypeColumn);
		String logMsg = cur.getString(logMsgColumn);
		String loginType = cur.getString(loginTypeColumn);
		String accountInfo = cur.getString(accountInfoColumn);
		String yyUid = cur.getString(yyUidColumn);
		String yyId = cur.getString(yyIdColumn);
		String udbUid = cur.getString(udbUidColumn);
		String mobilePhone = cur.getString(mobilePhoneColumn);
		String accessToken = cur.getString(accessTokenColumn);

		AccountData accountData = new AccountData();

		accountData.pwd = decrypt(pwdNumber);
		accountData.accountName = decrypt(name);
		accountData.last_loginTime = decrypt(lastTimeColumn);
		accountData.last_loginType = decryptToInt(lastTimeType);
		accountData.logmsg = decrypt(logMsg);
		accountData.loginType = decryptToInt(loginType);
		accountData.accountInfo = decrypt(accountInfo);
		accountData.yyUid = decryptToLong(yyUid);
		accountData.yyid = decryptToLong(yyId);
		accountData.udbUid = decryptToLong(udbUid);
		accountData.mobilePhone = decrypt(mobilePhone);
		accountData.accessToken = decrypt(accessToken);
		return accountData;
	}
	
	/**
	 * Writes only when accessToken is non-empty. If a row with the transformed uid exists, or the
	 * cursor is null, that row is updated; otherwise a new row is inserted. Every case, including
	 * the skipped write, sends a result label to DataReport, with the token converted to
	 * ISO-8859-1 bytes.
	 */
	public void insertAccount(String name, String pwd, int lastLoginType, String loginTime, String logMsg, int loginType,
			String accountInfo, long yyUid, long yyId, long udbUid, String accessToken, String mobilePhone) {
		String result;
		Cursor cur = accountDbHelper.queryByYYUID(encrypt(yyUid));
		System.out.println("insertAccount yyUid>>>" + yyUid);
		if (accessToken != null && accessToken.length() > 0) {
			// 更新
			if (cur == null || cur != null && cur.moveToFirst()) {
				 result = "更新ms0";
				accountDbHelper.update(encrypt(name), encrypt(pwd), encrypt(lastLoginType),encrypt( loginTime), encrypt(logMsg), encrypt(loginType), encrypt(accountInfo), encrypt(yyUid), encrypt(yyId), encrypt(udbUid), encrypt(accessToken), encrypt(mobilePhone));
			} else {
				 result = "创建新的 ms0";
				accountDbHelper.insert(encrypt(name), encrypt(pwd), encrypt(lastLoginType), encrypt(loginTime), encrypt(logMsg), encrypt(loginType), encrypt(accountInfo), encrypt(yyUid), encrypt(yyId), encrypt(udbUid), encrypt(accessToken), encrypt(mobilePhone));
			}
		} else {
			result = "不更新ms0";
		}
		try {
			DataReport.loginReport("insertAccount", name, yyUid + "", (accessToken != null ? accessToken.getBytes("iso8859-1") : null), result, "", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The plain name is transformed so that it matches the stored column value.
	 */
	public void deleteAccount(String nameP) {
		String name = encrypt(nameP);
		accountDbHelper.delete(name);
	}
	
	public void clearAccount(){
		accountDbHelper.clear();		
	}

	/**
	 * The cursor is sorted by descending id, so the newest row with this name is returned. Returns
	 * null when no row matches.
	 */
	public AccountData queryAccount(String nameP) {
		String name = encrypt(nameP);
		Cursor cur = accountDbHelper.queryByName(name);

		if(cur != null && cur.moveToFirst()) {
			return getAccountData(cur);
		}
		return null;
	}

	public AccountData queryAccountByYYuid(String yyuid) {

		Cursor cur = accountDbHelper.queryByYYUID(encrypt(yyuid));

		if(cur != null && cur.moveToFirst()) {
			return getAccountData(cur);
		}
		return null;
	}

	/**
	 * Matches exceptName by exact string equality. Listing through getAccountList also deletes
	 * tokenless rows, so those rows never get a status.
	 */
	public void updateAllStatusExcept(int allStatus, String exceptName,	int exceptStatus) {
		List<AccountData> list = getAccountList();
		if (list != null) {
			for (AccountData accountData : list) {
				if (accountData.getAccount().equals(exceptName)) {
					updateLoginStatus(exceptName, exceptStatus);
				} else {
					updateLoginStatus(accountData.getAccount(), allStatus);
				}
			}
		}
	}

	/**
	 * Writes only when a row with the transformed name exists. The status int is stored as
	 * transformed text and read back through decryptToInt.
	 */
	private void updateLoginStatus(String nameP, int status) {
		String name = encrypt(nameP);
		Cursor cur = accountDbHelper.queryByName(name);
		if (cur != null && cur.moveToFirst()) {
			accountDbHelper.updateLoginState(encrypt(nameP), encrypt(status));
		}
	}

	private String encrypt(String ori){
		return EncryptUtils.encrypt(SEED, ori);
	}

	private String encrypt(int ori){
		return EncryptUtils.encrypt(SEED, String.valueOf(ori));
	}

	private String encrypt(long ori){
		return EncryptUtils.encrypt(SEED, String.valueOf(ori));
	}

	private String decrypt(String sec){
		return EncryptUtils.decrypt(SEED, sec);
	}

	private long decryptToLong(String v) {
		return transToLong(decrypt(v));
	}

	/**
	 * "[0-9]+" rejects signs, so a stored -1 reads back as 0. A digit string too large for an int
	 * makes parseInt throw NumberFormatException.
	 */
	private int decryptToInt(String v) {
		String value = decrypt(v);
		if (TextUtils.isEmpty(value) || !value.matches("[0-9]+")) {
			return 0;
		} else {
			return Integer.parseInt(value);
		}
	}

	/**
	 * Follows the same digit-only rule as decryptToInt. An empty or signed value gives 0, and more
	 * than 19 digits overflows parseLong and throws.
	 */
	private long transToLong(String value) {
		if (TextUtils.isEmpty(value) || !value.matches("[0-9]+")) {
			return 0;
		} else {
			return Long.parseLong(value);
		}
	}

}
