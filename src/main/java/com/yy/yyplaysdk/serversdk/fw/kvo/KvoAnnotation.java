/*
 * Runtime-visible annotation with a required key and optional target class, alias, label, offset,
 * level, mode, index, flags and author, whose defaults come from the constants declared here.
 */
package com.yy.yyplaysdk.serversdk.fw.kvo;

import com.yy.yyplaysdk.Kvo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KvoAnnotation {

    String DEFAULT_KEY = "Robin";

    String EMPTY_ALIAS = "";

    String BINDING_LABEL = "Binding Usage";

    int VALUE_ONE = 1;

    int DEFAULT_LEVEL = 1;

    String key();

    Class<?> targetClass() default Kvo.Binding.class;

    String alias() default EMPTY_ALIAS;

    String label() default BINDING_LABEL;

    int offset() default 0;

    int level() default DEFAULT_LEVEL;

    int mode() default 0;

    /**
     * index defaults to -1, while the other int members default to 0 or DEFAULT_LEVEL.
     */
    int index() default -1;

    int flags() default 0;

    String author() default DEFAULT_KEY;
}
