/*
 * Concrete BaseDbModel with no members of its own.
 */
package com.yy.yyplaysdk;

public class DefaultDbModel extends BaseDbModel{
}
