/*
 * Marker interface with no methods, looked up through UpdateHolder.
 */
package com.yy.yyplaysdk;

public interface UpdateModule {
}
