/*
 * Process-wide bus for local protos. Objects register their @LocalProtoAnnotation methods in one
 * static registry. Each posted proto is keyed by its head's group and sub, so it reaches the
 * handlers whose annotation has the same group and index. The Messenger variant adds the Messenger
 * as a second item, which handlers receive as an extra argument.
 */
package com.yy.yyplaysdk;

import android.os.Messenger;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

/**
 * 广播事件
 */
public class ProtoEventBus {

    private static EventBus.Registry bus = new EventBus.Registry(ProtoEventHandler.annotationResolver);

    /**
     * 注册消息，事件可通过 @LocalProtoAnnotation 注解
     */
    public static void registerListener(Object object) {
        EventBus.register(bus, ProtoEventHandler.annotationResolver, object);
    }

    /**
     * 解除注册事件
     */
    public static void unregisterListener(Object object) {
        EventBus.unregister(bus, ProtoEventHandler.annotationResolver, object);
    }

    /**
     * 广播消息协议
     */
    public static void postProto(LocalProto protoMessage) {
        EventBus.EventMessage message = ((EventBus.EventMessage)null)
                .build(ProtoEventBus.class, ProtoUtil2.codeFromHead(protoMessage.head), protoMessage);
        bus.notifyEvent(message);
    }

    public static void postProtoWithMessenger(LocalProto reqProto, Messenger messenger) {
        EventBus.EventMessage message = ((EventBus.EventMessage)null)
                .build(ProtoEventBus.class, ProtoUtil2.codeFromHead(reqProto.head), reqProto, messenger);
        bus.notifyEvent(message);
    }
}
