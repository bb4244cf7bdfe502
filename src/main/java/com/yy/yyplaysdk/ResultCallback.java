package com.yy.yyplaysdk;

/**
 * JsonCallback of the init and pay requests.
 */
public abstract class ResultCallback extends JsonCallback {

    /**
     * modelClass is passed to JsonCallback unchanged.
     */
    public ResultCallback(Class<?> modelClass) {
        super(modelClass);
    }
}
