package com.yy.yyplaysdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's small key/value settings, kept in SharedPreferences, and the key that CryptoUtils
 * encrypts stored passwords with. It opens the store on first use, so it can be read before init()
 * (JAppData does so when its class loads); before the application context is set, reads give the
 * default and writes are not kept.
 */
public class KeyProvider {

    private static final String PREFS_NAME = "yyplaysdk_settings";
    private static final String KEY_CRYPTO = "crypto_key";

    private static SharedPreferences prefs;

    public static void init() {
        prefs();
    }

    private static synchronized SharedPreferences prefs() {
        // Stays null until AppContext.context is set, so each call tries again; synchronized so
        // the store is opened only once.
        if (prefs == null && AppContext.context != null) {
            prefs = AppContext.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String get(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    public static void put(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            // apply writes to disk later, but a get right after already sees the new value.
            p.edit().putString(key, value).apply();
        }
    }

    /**
     * The password key of this install, made once and then kept.
     */
    public static synchronized String getKey() {
        // Before the context is set, put keeps nothing, so every call makes and returns a
        // different key.
        String key = get(KEY_CRYPTO, null);
        if (key == null) {
            key = generateSeed();
            put(KEY_CRYPTO, key);
        }
        return key;
    }

    /**
     * A fresh random seed.
     */
    public static String generateSeed() {
        // A random UUID with the dashes dropped: 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
