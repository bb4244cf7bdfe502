/*
 * Holds one splash screen configuration per app id, with image, timing, click and display
 * settings. Lookups, saves and deletes go through TABLE_CONTROLLER on DbSchema.getDb(), keyed only
 * by appId. buildCache produces empty instances that carry the appId taken from a String cache
 * key. show() turns the nullable defaultShow flag into a yes or no answer.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;

public class JSplashConfig extends Kvo.Binding {
	public static final String Kvo_appId = "appId";
	@KvoAnnotation(key = Kvo_appId, mode = 0x00, offset = 2)
	public String appId;
	public static final String Kvo_version = "version";
	@KvoAnnotation(key = Kvo_version, mode = 0x1)
	public long version;
	public static final String Kvo_imageUrl = "imageUrl";
	@KvoAnnotation(key = Kvo_imageUrl, mode = 0x2)
	public String imageUrl;
	public static final String Kvo_splashTime = "splashTime";
	@KvoAnnotation(key = Kvo_splashTime, mode = 0x3)
	public long splashTime;
	public static final String Kvo_startTime = "startTime";
	@KvoAnnotation(key = Kvo_startTime, mode = 0x4)
	public long startTime;
	public static final String Kvo_endTime = "endTime";
	@KvoAnnotation(key = Kvo_endTime, mode = 0x5)
	public long endTime;
	public static final String Kvo_clickInfo = "clickInfo";
	@KvoAnnotation(key = Kvo_clickInfo, mode = 0x6)
	public String clickInfo;
	public static final String Kvo_defaultShow = "defaultShow";
	@KvoAnnotation(key = Kvo_defaultShow, mode = 0x7)
	public Integer defaultShow;
	public static final String Kvo_showTime = "showTime";
	@KvoAnnotation(key = Kvo_showTime, mode = 0x08, offset = 1)
	public long showTime;
	public static final JDbTableController<JSplashConfig> TABLE_CONTROLLER = new JDbTableController<JSplashConfig>(
			JSplashConfig.class, 6) {
		// Only the first argument is used as the key, so key("app1", x) and key("app1") both give
		// "app1".
		@Override
		public Object key(Object... arg) {
			return (Object) arg[0];
		}

		@Override
		public void fromProto(JDb db, JSplashConfig target, Object arg) {


		}
	};

	public static CacheManager buildCache() {
		return CacheManager.create(JSplashConfig.class.getName(),
				new CacheManager.CacheFactory() {

					@Override
					public Object newObject(Object key) {
						JSplashConfig value = new JSplashConfig();
						// Cache keys must be Strings here or the cast throws ClassCastException.
						value.appId = (String) key;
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

	public static void save(JSplashConfig table) {
		TABLE_CONTROLLER.save(DbSchema.getDb(), table);
	}

	/**
	 * Looks the row up first and deletes whatever that lookup returns.
	 */
	public static void delete(String appId) {
		delete(info(appId));
	}

	public static void delete(JSplashConfig table) {
		TABLE_CONTROLLER.delete(DbSchema.getDb(), table);
	}

	public static JSplashConfig info(String appId) {
		return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), appId);
	}

	/**
	 * True only when defaultShow is set and nonzero: null or 0 give false, while 1 or -1 give
	 * true. The result itself is never null.
	 */
	public Boolean show() {
		if (defaultShow != null && defaultShow != 0) {
			return true;
		}
		return false;
	}
}
