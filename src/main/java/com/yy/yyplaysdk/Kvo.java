/*
 * Observers reach a Binding's annotated fields by reflection. bind, or KvoBinding, registers an
 * Observer for a key. setValue and notifyKvoEvent build one KvoEvent and hand it to every Observer
 * of that key in registration order. An Observer either calls its target method on the calling
 * thread or, when it is marked for the UI thread and called off it, posts the call to the main
 * looper, where the call runs after the setter has returned. Each Binding keeps its observers in a
 * copy-on-write list, so delivery and removal can run while the list is iterated.
 */
package com.yy.yyplaysdk;

import android.os.Handler;
import android.os.Looper;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Key-value observing: a Binding holds fields marked with KvoAnnotation(key); observers of a key
 * hear of every change made through setValue and of every notifyKvoEvent.
 */
public class Kvo {

    /**
     * Created once, on the main looper, when the class loads; Observers post UI-thread deliveries
     * through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Calls target.methodName(KvoEvent) at once with key's current value, then whenever key
     * changes on source. The method's own KvoAnnotation flags, if any, choose the thread as for
     * KvoBinding.
     */
    public static void bind(Binding source, String key, Object target, String methodName) {
        // findMethod throws before anything is registered if the target has no public one-argument
        // method of that name.
        Observer observer = new Observer(key, target, findMethod(target, methodName));
        source.addObserver(observer);
        Object value;
        try {
            value = source.findField(key).get(source);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // The first event has a null oldValue and goes out even when the field is null.
        observer.deliver(new KvoEvent(source, key, null, value));
    }

    public static void unbind(Binding source, String key, Object target, String methodName) {
        source.removeObserver(key, target, findMethod(target, methodName));
    }

    private static Method findMethod(Object target, String methodName) {
        // getMethods returns public methods only, inherited ones included. The parameter type is
        // not checked, so the first one-argument method of that name is the one used.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterTypes().length == 1) {
                return m;
            }
        }
        throw new IllegalArgumentException("no kvo method " + methodName + " on " + target.getClass().getName());
    }

    /**
     * One target method listening to one key of a Binding. flags/thread 1 = deliver on the UI
     * thread.
     */
    static class Observer {
        final String key;
        final Object target;
        final Method method;
        final boolean onUiThread;

        Observer(String key, Object target, Method method) {
            this.key = key;
            this.target = target;
            this.method = method;
            KvoAnnotation a = method.getAnnotation(KvoAnnotation.class);
            // No annotation, or any flags value other than 1, means delivery on the caller's
            // thread.
            this.onUiThread = a != null && a.flags() == 1;
            method.setAccessible(true);
        }

        void deliver(final KvoEvent event) {
            // On the main thread the call runs at once, so UI observers there see events in the
            // order they fire.
            if (onUiThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(event);
                    }
                });
            } else {
                invoke(event);
            }
        }

        void invoke(KvoEvent event) {
            try {
                method.invoke(target, event);
            } catch (Exception e) {
                // Reflection errors and exceptions thrown by the target both surface as
                // RuntimeException. When delivery is inline, this leaves setValue or
                // notifyKvoEvent, and the remaining observers of that event are not called.
                throw new RuntimeException("kvo " + key + " -> " + method, e);
            }
        }
    }

    /**
     * Base of every observable model and table row.
     */
    public static class Binding {

        /**
         * Copy-on-write lets fire iterate a snapshot while an observer method binds or unbinds. It
         * also lets the remove loops below delete entries during their own iteration.
         */
        private final List<Observer> observers = new CopyOnWriteArrayList<Observer>();

        public Binding() {
        }

        void addObserver(Observer observer) {
            observers.add(observer);
        }

        void removeObserver(String key, Object target, Method method) {
            for (Observer o : observers) {
                // The target is matched by identity, and every duplicate registration is removed,
                // not just the first.
                if (o.key.equals(key) && o.target == target && o.method.equals(method)) {
                    observers.remove(o);
                }
            }
        }

        void removeObservers(Object target) {
            for (Observer o : observers) {
                if (o.target == target) {
                    observers.remove(o);
                }
            }
        }

        /**
         * Sets the field marked with this key; observers hear of it only if the value changed.
         */
        public void setValue(String key, Object value) {
            Field field = findField(key);
            Object oldValue;
            try {
                oldValue = field.get(this);
                field.set(this, value);
                // Reads back what the field now holds, so a primitive field compares boxed values.
                // Setting 5 on an int field that holds 5 gives equal Integers and no event.
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // Going from null to null, or between equal values, fires nothing. Going from 3 to
            // null fires with oldValue 3 and value null.
            if (oldValue == null ? value != null : !oldValue.equals(value)) {
                fire(key, oldValue, value);
            }
        }

        /**
         * Tells observers of key about its current value, changed or not.
         */
        public void notifyKvoEvent(String key) {
            Object value;
            try {
                value = findField(key).get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // oldValue is always null here, even when the field held a value.
            fire(key, null, value);
        }

        private void fire(String key, Object oldValue, Object newValue) {
            KvoEvent event = new KvoEvent(this, key, oldValue, newValue);
            for (Observer o : observers) {
                if (o.key.equals(key)) {
                    o.deliver(event);
                }
            }
        }

        private Field findField(String key) {
            // Walks from the runtime class up to, but not into, Binding, so the most derived
            // declaration of a key wins. On a plain Binding the loop never runs and every key
            // throws.
            for (Class<?> c = getClass(); c != Binding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    KvoAnnotation a = f.getAnnotation(KvoAnnotation.class);
                    if (a != null && a.key().equals(key)) {
                        f.setAccessible(true);
                        return f;
                    }
                }
            }
            throw new IllegalArgumentException("no kvo field " + key + " on " + getClass().getName());
        }
    }

    /**
     * A change of one key: source, key, the value before (null when unknown) and the value now.
     */
    public static class KvoEvent {
        public final Binding source;
        public final String key;
        public final Object oldValue;
        public final Object value;

        public KvoEvent(Binding source, String key, Object oldValue, Object value) {
            this.source = source;
            this.key = key;
            this.oldValue = oldValue;
            this.value = value;
        }

        public <T> T getValue(Class<T> type) {
            // Class.cast throws ClassCastException when the value has another type; a null value
            // passes and returns null.
            return type.cast(value);
        }

        public <T> T getValue(Class<T> type, T def) {
            // The default replaces only null, not a value of the wrong type.
            return value == null ? def : getValue(type);
        }

        public <T> T getNewValue(Class<T> type) {
            return getValue(type);
        }

        public <T> T getNewValueOrDefault(Class<T> type, T def) {
            return getValue(type, def);
        }

        public <T> T getOldValue(Class<T> type) {
            // Null for events from bind and notifyKvoEvent.
            return type.cast(oldValue);
        }
    }
}
