/*
 * Empty class with no fields or methods.
 */
package com.yy.yyplaysdk;

public class SdkPlaceholder {
}
