/*
 * Stores each account that has signed in on the device as a row keyed by guid, and fills such a
 * row from a User. Every static helper goes through TABLE_CONTROLLER against the database returned
 * by DbSchema.getDb(). buildCache supplies fresh instances whose guid comes from a Long cache key.
 * convert copies the user fields but leaves guid untouched, so guid has to be set separately.
 * queryLoginHistories reads the stored rows back as a list.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import android.text.TextUtils;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.KeyProvider;
import com.yy.yyplaysdk.CryptoUtils;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController.QueryRowsParams;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController.QueryRowsParams.QueryOrder;

import java.util.List;

public class JOwnedItem extends Kvo.Binding {
	public static final String Kvo_uid = "uid";
	@KvoAnnotation(key = Kvo_uid, mode = 0x1)
	public long uid;
	public static final String Kvo_account = "account";
	@KvoAnnotation(key = Kvo_account, mode = 0x2)
	public String account;
	public static final String Kvo_cookie = "cookie";
	@KvoAnnotation(key = Kvo_cookie, mode = 0x3)
	public String cookie;
	public static final String Kvo_accountType = "accountType";
	@KvoAnnotation(key = Kvo_accountType, mode = 0x4)
	public int accountType;
	public static final String Kvo_mobile = "mobile";
	@KvoAnnotation(key = Kvo_mobile, mode = 0x5)
	public String mobile;

	public static final String Kvo_ts = "ts";
	@KvoAnnotation(key = Kvo_ts, mode = 0x6)
	public long ts;

	public static final String Kvo_pwd = "pwd";
	@KvoAnnotation(key = Kvo_pwd, mode = 0x7)
	public String pwd;
	public static final String Kvo_guid = "guid";
	@KvoAnnotation(key = Kvo_guid, mode = 0x00, offset = 2)
	public long guid;

	/**
	 * Builds row keys: key(42L) returns 42L itself, while key(5, "a") gives "5|a"; arguments
	 * beyond the second are ignored.
	 */
	public static final JDbTableController<JOwnedItem> TABLE_CONTROLLER = new JDbTableController<JOwnedItem>(
			JOwnedItem.class, 7) {
		// a single key is used as is; composite keys are joined with '|'
		@Override
		public Object key(Object... arg) {
			if (arg.length == 1) {
				return arg[0];
			}
			return arg[0].toString() + "|" + arg[1].toString();
		}

		@Override
		public void fromProto(JDb db, JOwnedItem target, Object arg) {

		}
	};

	public static CacheManager buildCache() {
		return CacheManager.create(JOwnedItem.class.getName(),
				new CacheManager.CacheFactory() {

					@Override
					public Object newObject(Object key) {
						JOwnedItem value = new JOwnedItem();
						// The cast means cache keys for this table must be Long values; any other
						// key type throws ClassCastException.
						value.guid = (Long) key;
						return value;
					}

					@Override
					public void refreshValues(Object value, Object key) {

					}

					@Override
					public void cacheKWB() {

					}
				});
	}

	public static void create(JDb db) {
		TABLE_CONTROLLER.create(db);
	}

	public static void save(JOwnedItem table) {
		TABLE_CONTROLLER.save(DbSchema.getDb(), table);
	}

	/**
	 * Looks the row up first and passes the result to the object overload, so a delete by guid
	 * costs one query plus one delete.
	 */
	public static void delete(long guid) {
		delete(info(guid));
	}

	public static void delete(JOwnedItem table) {
		TABLE_CONTROLLER.delete(DbSchema.getDb(), table);
	}

	public static JOwnedItem info(long guid) {
		return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), guid);
	}

	public static List<JOwnedItem> queryRows(String[] columns, String[] values) {
		return TABLE_CONTROLLER.queryRows(DbSchema.getDb(), columns, values);
	}

	/**
	 * Overwrites every user field from the User, sets ts to the current time in milliseconds and
	 * returns this for chaining; guid is not touched.
	 */
	public JOwnedItem convert(User user) {
		this.uid = user.getUid();
		this.account = user.getAccount();
		this.cookie = user.getCookie();
		// A null or empty cookie is replaced by the token, so a user signed in by token still has
		// a value here.
		if (TextUtils.isEmpty( this.cookie)){
			this.cookie = user.getToken();
		}
		this.accountType = user.getAccountType();
		this.mobile = user.getMobile();
		// A null or empty mobile becomes "" so this field is never null after convert.
		if (TextUtils.isEmpty( this.mobile)){
			this.mobile = "";
		}
		// The password is kept only in encrypted form, using the key from KeyProvider; with no
		// password, or if encryption throws, pwd keeps whatever it held before.
		if (!TextUtils.isEmpty( user.getPassword())){
			try {
				this.pwd= CryptoUtils.encrypt(KeyProvider.getKey(), user.getPassword());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.ts = System.currentTimeMillis();
		return this;
	}

	@Override
	public String toString() {
		// Null strings are left out, while uid, guid and accountType always appear.
		StringBuilder builder = new StringBuilder(1024);
		if (account != null) {
			builder.append(" (account): ").append(account);
		}
		builder.append(" (uid): ").append(uid);
		builder.append(" (guid): ").append(guid);
		if (cookie != null) {
			builder.append(" (cookie): ").append(cookie);
		}
		builder.append(" (accountType):").append(accountType);
		if (mobile != null) {
			builder.append(" (mobile):").append(mobile);
		}
		if (pwd != null) {
			builder.append(" (pwd):").append(pwd);
		}
		return builder.toString();
	}

	/**
	 * Fetches stored sign-ins with no where filter, passing 30 and descending order to
	 * QueryRowsParams.create.
	 */
	public static List<JOwnedItem> queryLoginHistories() {
		List<JOwnedItem> rows = TABLE_CONTROLLER.queryRows(
				DbSchema.getDb(),
				QueryRowsParams.create(
						30,
						QueryOrder.Desc,null));
		return rows;
	}
}
