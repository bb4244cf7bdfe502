package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Connects the KvoAnnotation(key, targetClass) methods of one target to the Bindings it is bound
 * to; unbind drops every connection it made.
 */
public class KvoBinding {

    final Object target;

    final List<Kvo.Binding> sources = new ArrayList<Kvo.Binding>();

    public KvoBinding(Object target) {
        this.target = target;
    }

    /**
     * Each target method whose targetClass fits source listens to its key there. name only labels
     * the binding.
     */
    public void bind(String name, Kvo.Binding source) {
        for (Method m : target.getClass().getMethods()) {
            KvoAnnotation a = m.getAnnotation(KvoAnnotation.class);
            // isInstance, so a method for a base class also listens on its subclasses. Unlike
            // Kvo.bind, no current value is delivered.
            if (a != null && a.targetClass().isInstance(source)) {
                source.addObserver(new Kvo.Observer(a.key(), target, m));
            }
        }
        // Binding the same source twice adds its observers twice. unbind still drops them all,
        // together with any Kvo.bind observers of this target.
        sources.add(source);
    }

    public void unbind() {
        for (Kvo.Binding source : sources) {
            source.removeObservers(target);
        }
        sources.clear();
    }
}
