/*
 * Tells the EventBus how to find and key handlers for @LocalProtoAnnotation methods. The
 * annotation supplies both the key and the handler. Lookups by name or by plain method resolve
 * nothing and turn MetaDataReader off.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.service.LocalProtoAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

final class ProtoAnnotationResolver extends EventBus.Resolver {
    ProtoAnnotationResolver() {
    }

    @Override
    public EventBus.Handler resolveByName(Object object, String protoType) {
        MetaDataReader.setEnabled(false);
        return null;
    }

    @Override
    public EventBus.Handler resolveByMethod(Object object, Method method) {
        MetaDataReader.setEnabled(false);
        return null;
    }

    @Override
    public EventBus.Handler resolveWithAnnotation(Object object, Method method, Annotation annotation) {
        // Class.cast passes null through, so a null annotation gives a null handler; an annotation
        // of another type would throw ClassCastException.
        LocalProtoAnnotation protoAnnotation = (LocalProtoAnnotation) LocalProtoAnnotation.class.cast(annotation);
        return null != protoAnnotation ? ProtoEventHandler.createEventHandler(object, method, protoAnnotation) : null;
    }

    @Override
    public Annotation findAnnotation(Method method) {
        return method.getAnnotation(LocalProtoAnnotation.class);
    }

    @Override
    public Object keyOf(Annotation annotation) {
        Integer protoCode = null;

        if (annotation instanceof LocalProtoAnnotation) {
            LocalProtoAnnotation protoAnnotation = (LocalProtoAnnotation) LocalProtoAnnotation.class.cast(annotation);
            // Matches the code ProtoEventBus computes from a posted head, so group 3, index 1 here
            // receives protos whose head has group 3 and sub 1.
            protoCode = ProtoUtil2.buildCode(protoAnnotation.group(), protoAnnotation.index());
        }

        return protoCode;
    }
}
