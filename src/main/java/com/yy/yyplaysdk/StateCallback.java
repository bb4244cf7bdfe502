/*
 * Callback interface with three argument-free actions named by their order.
 */
package com.yy.yyplaysdk;

public interface StateCallback {
    void onFirstAction();
    void onSecondAction();
    void onThirdAction();
}
