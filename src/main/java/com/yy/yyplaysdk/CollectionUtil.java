/*
 * Offers one emptiness test that covers collections, maps, text and arrays alike.
 */
package com.yy.yyplaysdk;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    /**
     * 判空: null, or a collection, map, array or text with nothing in it.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Collection) {
            return ((Collection) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map) value).isEmpty();
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        // Reflection covers primitive arrays too, e.g. new int[0] is empty.
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        // Anything else, such as a number, counts as not empty.
        return false;
    }
}
