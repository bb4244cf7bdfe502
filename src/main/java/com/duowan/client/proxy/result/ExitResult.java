package com.duowan.client.proxy.result;

/**
 * Outcome of an exit request; its category is always CATEGORY_EXIT.
 */
public class ExitResult extends Result {

    //true for user wanna exit game, false for cancel exit
    public boolean isExit;

    public ExitResult() {
        super(CATEGORY_EXIT);
    }
}
