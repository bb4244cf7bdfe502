package com.yy.yyplaysdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registering half of a named module slot (see DbRegistry): a module registers itself with its
 * data object, and both are then found by type through this handle or its DbRegistry peer.
 */
public class DirHandle {

    final String name;

    final List<Object> store;

    public DirHandle(String name) {
        this.name = name;
        this.store = new CopyOnWriteArrayList<Object>();
    }

    public DirHandle(String name, DbRegistry peer) {
        this.name = name;
        this.store = peer.store;
    }

    /**
     * Takes the peer's name as well as its store.
     */
    public DirHandle(DbRegistry peer) {
        this(peer.name, peer);
    }

    public <T> T get(Class<T> type) {
        return DbRegistry.find(store, type);
    }

    /**
     * Adds module and its data (either may be null) to the slot.
     */
    public void register(Object module, Object data) {
        if (module != null) {
            // Order counts: find returns the last match, so data added after module wins where
            // both fit the asked type.
            store.add(module);
        }
        if (data != null) {
            store.add(data);
        }
    }
}
