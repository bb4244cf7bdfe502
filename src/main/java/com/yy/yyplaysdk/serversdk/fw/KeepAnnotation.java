/*
 * Runtime-visible marker annotation with no members, readable by reflection.
 */
package com.yy.yyplaysdk.serversdk.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KeepAnnotation {

}
