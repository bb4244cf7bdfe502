package com.yy.yyplaysdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One half of a named module slot; the other half is a DirHandle. Both halves of a pair share one
 * store, so a module registered through either is found through either, by type. The store holds
 * its objects strongly: it is what keeps the service modules alive.
 */
public class DbRegistry {

    final String name;

    final List<Object> store;

    public DbRegistry() {
        this(null);
    }

    public DbRegistry(String name) {
        this.name = name;
        // Copy-on-write, so lookups need no lock while modules register.
        this.store = new CopyOnWriteArrayList<Object>();
    }

    public DbRegistry(String name, DirHandle peer) {
        this.name = name;
        // Shares the peer's list rather than copying it, so later registrations through either are
        // seen by both.
        this.store = peer.store;
    }

    public <T> T get(Class<T> type) {
        return find(store, type);
    }

    /**
     * The object registered last wins, so registering again replaces an earlier one of the same
     * type.
     */
    static <T> T find(List<Object> store, Class<T> type) {
        // Searched from the end so the newest match wins; asking for Object returns the last entry
        // of any kind.
        for (int i = store.size() - 1; i >= 0; i--) {
            Object o = store.get(i);
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }
}
