/*
 * BoundList calls owner.notifyKvoEvent(key) after each mutation it overrides, so observers bound
 * to that key see the change. These are add, add at an index, both removes and set(List).
 * Inherited mutators such as clear, addAll or the element set(int, T) change the list without an
 * event.
 */
package com.yy.yyplaysdk.serversdk.fw.kvo;

import com.yy.yyplaysdk.Kvo;

import java.util.ArrayList;
import java.util.List;

/**
 * Observable lists.
 */
public class KvoArray {

    /**
     * A list held in a KVO field of owner; every change to it fires owner's key.
     */
    public static class BoundList<T> extends ArrayList<T> {

        final Kvo.Binding owner;

        final String key;

        public BoundList(Kvo.Binding owner, String key) {
            this.owner = owner;
            this.key = key;
        }

        @Override
        public boolean add(T item) {
            super.add(item);
            owner.notifyKvoEvent(key);
            return true;
        }

        @Override
        public void add(int index, T item) {
            super.add(index, item);
            owner.notifyKvoEvent(key);
        }

        @Override
        public T remove(int index) {
            T item = super.remove(index);
            owner.notifyKvoEvent(key);
            return item;
        }

        @Override
        public boolean remove(Object item) {
            // Only a removal that took place fires the event; an item not in the list leaves both
            // the list and the observers untouched.
            boolean removed = super.remove(item);
            if (removed) {
                owner.notifyKvoEvent(key);
            }
            return removed;
        }

        /**
         * Replaces the whole content with items.
         */
        public void set(List<T> items) {
            // One event for the whole replacement, not one per item. An empty items list leaves
            // the list empty and still fires.
            super.clear();
            super.addAll(items);
            owner.notifyKvoEvent(key);
        }
    }
}
