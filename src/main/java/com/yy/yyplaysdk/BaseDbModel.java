package com.yy.yyplaysdk;

/**
 * Observable data object of a service module.
 */
public class BaseDbModel extends Kvo.Binding {
}
