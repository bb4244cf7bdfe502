/*
 * Keeps the row objects of one named table in a map keyed by their key; get, put and remove are
 * synchronized on the manager so callers on different threads see one consistent map. get returns
 * null for a key never put, and put replaces an earlier value.
 */
package com.yy.yyplaysdk;

import java.util.HashMap;

/**
 * Identity cache of one table: key to row object. The factory builds an empty row from its key
 * alone.
 */
public class CacheManager {

    final String name;

    public final CacheFactory factory;

    final HashMap<Object, Object> objects = new HashMap<Object, Object>();

    CacheManager(String name, CacheFactory factory) {
        this.name = name;
        this.factory = factory;
    }

    public static CacheManager create(String name, CacheFactory factory) {
        return new CacheManager(name, factory);
    }

    public synchronized Object get(Object key) {
        return objects.get(key);
    }

    public synchronized void put(Object key, Object value) {
        objects.put(key, value);
    }

    public synchronized void remove(Object key) {
        objects.remove(key);
    }

    public static abstract class CacheFactory {

        public abstract Object newObject(Object key);

        public abstract void refreshValues(Object value, Object key);

        public abstract void cacheKWB();
    }
}
