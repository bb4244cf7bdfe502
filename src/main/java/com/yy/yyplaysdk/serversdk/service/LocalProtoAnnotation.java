/*
 * Runtime-retained annotation with required group and index values, plus priority (default 0) and
 * level (default 2).
 */
package com.yy.yyplaysdk.serversdk.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME)
public @interface LocalProtoAnnotation
{
	int priority() default 0;

	int level() default 2;

	int group();

	int index();
}
