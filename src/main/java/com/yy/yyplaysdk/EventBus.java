/*
 * Routes named events to listener methods. register scans an object's methods, lets the Resolver
 * build a Handler for each annotated one and files it under the annotation's key; post looks up
 * the handlers for the message key and calls each one, inline or on its CallbackRegistry queue.
 * Listeners are held through weak references, so a registry entry never keeps its object alive,
 * and entries whose object has been collected are dropped on the next post or unregister. The
 * static events registry serves register, unregister and post, while the three-argument overloads
 * take any Registry and Resolver.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线
 * Listener methods are found by their annotation; a Resolver says which annotation, which key it
 * gives and how the method is called. Named events use @FwEventAnnotation(eventName), whose
 * priority names the CallbackRegistry queue the handler runs on (0 = the posting thread).
 */
public class EventBus {

    /**
     * 事件消息: sender, key and arguments.
     */
    public static class EventMessage {
        public Object sender;
        public Object key;
        public Object[] args;

        /**
         * The key is a map key in the Registry, so for FwEventResolver it must equal an eventName
         * string; args may be empty.
         */
        public static EventMessage build(Object sender, Object key, Object... args) {
            EventMessage message = new EventMessage();
            message.sender = sender;
            message.key = key;
            message.args = args;
            return message;
        }

        public static EventMessage create(Object sender, String name, Object... args) {
            return build(sender, name, args);
        }

        public <T> T getFirst(Class<T> clz) {
            return arg(0, clz);
        }

        public <T> T getSecond(Class<T> clz) {
            return arg(1, clz);
        }

        public <T> T getThird(Class<T> clz) {
            return arg(2, clz);
        }

        public <T> T getData(Class<T> clz) {
            return arg(0, clz);
        }

        /**
         * A null args, an out-of-range index or a value of another type all give null; e.g. with
         * args {"a", 3}, getSecond(Integer.class) is 3 but getSecond(String.class) is null.
         */
        private <T> T arg(int i, Class<T> clz) {
            if (args != null && i < args.length && clz.isInstance(args[i])) {
                return clz.cast(args[i]);
            }
            return null;
        }
    }

    /**
     * One listener method. level is the queue it runs on; handlers of one key run by descending
     * priority.
     */
    public static abstract class Handler {
        public int level;
        public int priority;
        public EventInvoker invoker;

        protected abstract void dispatch(Object host, EventInvoker invoker, EventMessage message);
    }

    /**
     * Turns annotated listener methods into handlers.
     */
    public static abstract class Resolver {
        public abstract Handler resolveByName(Object object, String name);

        public abstract Handler resolveByMethod(Object object, Method method);

        public abstract Handler resolveWithAnnotation(Object object, Method method, Annotation annotation);

        public abstract Annotation findAnnotation(Method method);

        public abstract Object keyOf(Annotation annotation);
    }

    /**
     * Handlers by key.
     */
    public static class Registry {
        final Resolver resolver;
        private final ConcurrentHashMap<Object, List<Handler>> handlers = new ConcurrentHashMap<Object, List<Handler>>();

        public Registry(Resolver resolver) {
            this.resolver = resolver;
        }

        /**
         * Synchronized so that creating a key's list and placing a handler cannot race with
         * another add or remove; notifyEvent reads without the lock through the concurrent map and
         * copy-on-write list.
         */
        synchronized void add(Object key, Handler handler) {
            List<Handler> list = handlers.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<Handler>();
                handlers.put(key, list);
            }
            // Registering the same object twice adds nothing: a handler whose target and method
            // match an existing one is dropped.
            for (Handler h : list) {
                if (h.invoker.target.get() == handler.invoker.target.get()
                        && h.invoker.method.equals(handler.invoker.method)) {
                    return;
                }
            }
            // Inserts after every handler of equal or higher priority, so equal priorities keep
            // registration order; e.g. priorities [5, 3, 3] and a new 3 give index 3.
            int i = 0;
            while (i < list.size() && list.get(i).priority >= handler.priority) {
                i++;
            }
            list.add(i, handler);
        }

        /**
         * Drops the object's handlers under every key, plus any whose listener was collected; the
         * copy-on-write lists allow removing while iterating.
         */
        synchronized void remove(Object object) {
            for (List<Handler> list : handlers.values()) {
                for (Handler h : list) {
                    Object host = h.invoker.target.get();
                    if (host == null || host == object) {
                        list.remove(h);
                    }
                }
            }
        }

        public void notifyEvent(final EventMessage message) {
            // A null key, or a key nobody registered for, delivers nothing.
            List<Handler> list = message.key != null ? handlers.get(message.key) : null;
            if (list == null) {
                return;
            }
            for (final Handler h : list) {
                final Object host = h.invoker.target.get();
                // A collected listener's handler is pruned here instead of being called.
                if (host == null) {
                    list.remove(h);
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        h.dispatch(host, h.invoker, message);
                    }
                };
                // Level 0 calls the handler on the posting thread before moving on; any other
                // level goes through runOn, which runs inline on that queue's own thread and posts
                // otherwise, so later handlers may run first.
                if (h.level == 0) {
                    call.run();
                } else {
                    CallbackRegistry.getInstance().runOn(h.level, call);
                }
            }
        }
    }

    /**
     * Named events: @FwEventAnnotation methods, called with the EventMessage.
     */
    static class FwEventResolver extends Resolver {
        @Override
        public Handler resolveByName(Object object, String name) {
            return null;
        }

        @Override
        public Handler resolveByMethod(Object object, Method method) {
            return null;
        }

        @Override
        public Handler resolveWithAnnotation(Object object, Method method, Annotation annotation) {
            // The listener method is invoked with the whole EventMessage as its single argument.
            Handler handler = new Handler() {
                @Override
                protected void dispatch(Object host, EventInvoker invoker, EventMessage message) {
                    invoker.invoke(message);
                }
            };
            // The annotation's priority becomes the queue level; handler.priority stays 0, so the
            // handlers of one key keep registration order.
            handler.level = ((FwEventAnnotation) annotation).priority();
            handler.invoker = new EventInvoker();
            handler.invoker.target = new WeakReference(object);
            handler.invoker.method = method;
            return handler;
        }

        @Override
        public Annotation findAnnotation(Method method) {
            return method.getAnnotation(FwEventAnnotation.class);
        }

        @Override
        public Object keyOf(Annotation annotation) {
            return ((FwEventAnnotation) annotation).eventName();
        }
    }

    private static final Registry events = new Registry(new FwEventResolver());

    public static void register(Object object) {
        register(events, events.resolver, object);
    }

    public static void unregister(Object object) {
        unregister(events, events.resolver, object);
    }

    public static void post(EventMessage message) {
        events.notifyEvent(message);
    }

    public static void register(Registry registry, Resolver resolver, Object object) {
        // Only findAnnotation, resolveWithAnnotation and keyOf are used; methods without the
        // annotation, or for which no handler or key comes back, are skipped.
        for (Method method : methodsOf(object.getClass())) {
            Annotation annotation = resolver.findAnnotation(method);
            if (annotation != null) {
                Handler handler = resolver.resolveWithAnnotation(object, method, annotation);
                Object key = resolver.keyOf(annotation);
                if (handler != null && key != null) {
                    registry.add(key, handler);
                }
            }
        }
    }

    public static void unregister(Registry registry, Resolver resolver, Object object) {
        registry.remove(object);
    }

    /**
     * The methods the class and its own superclasses declare; framework classes are skipped.
     */
    private static List<Method> methodsOf(Class<?> clz) {
        List<Method> methods = new ArrayList<Method>();
        // Stops at the first class whose name starts with android. or java., so an Activity
        // subclass contributes only the app's own classes; private methods are included.
        while (clz != null && !clz.getName().startsWith("android.") && !clz.getName().startsWith("java.")) {
            for (Method method : clz.getDeclaredMethods()) {
                methods.add(method);
            }
            clz = clz.getSuperclass();
        }
        return methods;
    }
}
