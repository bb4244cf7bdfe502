/*
 * Runtime-visible annotation naming an event, with optional priority and group that both default
 * to 0.
 */
package com.yy.yyplaysdk.serversdk.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FwEventAnnotation {

    public int priority() default 0;
    public int group() default 0;
    public String eventName();
}
