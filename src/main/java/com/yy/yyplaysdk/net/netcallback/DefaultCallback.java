/*
 * Turns a network response string into the type that a concrete subclass gives for T, using Gson.
 * The result is wrapped in DefaultModel for OBJECT or DefaultListModel for LISTOBJECT.
 * getResultType reads T from the subclass's generic superclass, so a subclass must extend
 * DefaultCallback with a concrete type argument.
 */
package com.yy.yyplaysdk.net.netcallback;

import com.google.gson.Gson;
import com.yy.yyplaysdk.BaseCallback;
import com.yy.yyplaysdk.model.DefaultListModel;
import com.yy.yyplaysdk.model.DefaultModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DefaultCallback<T> extends BaseCallback {
    public static enum E_GSONTYPE {
        OBJECT, LISTOBJECT,
    }

    /**
     * One Gson instance is shared by every callback.
     */
    private static Gson gson = new Gson();

    private E_GSONTYPE gsonType = E_GSONTYPE.OBJECT;

    public DefaultCallback(E_GSONTYPE type) {
        gsonType = type;
    }

    public DefaultCallback() {
        this(E_GSONTYPE.OBJECT);
    }

    public Type getResultType() {
        Type superstr = getClass().getGenericSuperclass();
        // The cast needs the direct superclass to be parameterized, which an anonymous subclass
        // such as new DefaultCallback<Foo>(){} provides.
        Type type = ((ParameterizedType) superstr).getActualTypeArguments()[0];
        return type;
    }

    @Override
    public Object parseResponse(String response) throws Exception {
        Object resultObj = response;
        try {
            // When T is String, the raw response is returned unchanged.
            if (getResultType() != String.class) {
                ParameterizedType type = null;
                if (gsonType == E_GSONTYPE.OBJECT) {
                    type = DefaultModel.type(DefaultModel.class, getResultType());
                } else {
                    type = DefaultModel.type(DefaultListModel.class, getResultType());
                }
                resultObj = gson.fromJson(response, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultObj = null;
        } catch (Error e) {
            e.printStackTrace();
            resultObj = null;
        }

        return resultObj;
    }
}
