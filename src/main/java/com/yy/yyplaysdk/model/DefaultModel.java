package com.yy.yyplaysdk.model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reply whose data is one T; DefaultCallback asks Gson for it through type().
 */
public class DefaultModel<T> extends BaseModel {

    /**
     * T is erased at run time, so the parser needs the full type from type() to fill this.
     */
    private T data;

    public T getData() {
        return data;
    }

    /**
     * The type raw&lt;arg&gt;, for example DefaultModel&lt;User&gt; or DefaultListModel&lt;User&gt;.
     */
    public static ParameterizedType type(Class<?> raw, Type arg) {
        return (ParameterizedType) TypeToken.getParameterized(raw, arg).getType();
    }
}
