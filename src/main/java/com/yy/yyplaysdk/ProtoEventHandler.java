/*
 * EventBus handler that calls one annotated method with a posted proto; its shared resolver is the
 * one ProtoEventBus uses to build these handlers.
 */
package com.yy.yyplaysdk;

import android.os.Messenger;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.service.LocalProtoAnnotation;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class ProtoEventHandler extends EventBus.Handler {
    public static EventBus.Resolver annotationResolver;

    static {
        annotationResolver = new ProtoAnnotationResolver();
    }

    @Override
    protected void dispatch(Object host, EventInvoker invoker, EventBus.EventMessage eventMessage) {
        // The method gets the proto alone unless a Messenger was posted, which then comes as the
        // second argument, so the method's parameters must fit what is posted.
        LocalProto protoMessage = eventMessage.getFirst(LocalProto.class);
        Messenger messenger = eventMessage.getSecond(Messenger.class);
        if (null == messenger) {
            invoker.invoke(protoMessage);
        } else {
            invoker.invoke(protoMessage, messenger);
        }
    }

    public static EventBus.Handler createEventHandler(Object object, Method method, LocalProtoAnnotation annotation) {
        ProtoEventHandler handler = new ProtoEventHandler();
        // Level 2 applies only without an annotation; otherwise the annotation's level and
        // priority replace it.
        handler.level = 2;
        EventInvoker invoker = new EventInvoker();
        // Held weakly, so registering does not keep the listener alive.
        invoker.target = new WeakReference(object);
        invoker.method = method;
        handler.invoker = invoker;

        if (null != annotation) {
            handler.level = annotation.level();
            handler.priority = annotation.priority();
        }

        if (null == handler.invoker) {
            Logger.error(object, "fw event failed to: " + method);
            handler = null;
        }

        return handler;
    }
}
