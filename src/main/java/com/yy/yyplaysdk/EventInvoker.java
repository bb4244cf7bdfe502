/*
 * Holds a weak target and a Method and calls it reflectively, returning the method's result, or
 * null when the target is gone or the call throws.
 */
package com.yy.yyplaysdk;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls one listener method; the listener is held weakly, so a collected listener is skipped.
 */
public class EventInvoker {
    public WeakReference target;
    public Method method;

    public Object invoke(Object... args) {
        Object host = target != null ? target.get() : null;
        if (host == null) {
            return null;
        }
        try {
            // Lets private listener methods be called.
            method.setAccessible(true);
            return method.invoke(host, args);
        } catch (InvocationTargetException e) {
            Logger.logError(host.getClass().getSimpleName(), e.getCause());
        } catch (Exception e) {
            Logger.logError(host.getClass().getSimpleName(), e);
        }
        return null;
    }
}
