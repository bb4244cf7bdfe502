package com.yy.yyplaysdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.yy.yyplaysdk.model.BaseModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives one reply of the game servers, always on the main thread. A request that does not get
 * through goes to onFailure; an HTTP status other than 2xx, or an envelope whose code is not 0,
 * goes to onReceivedError(code, msg, body); anything else to onResponse(parseResponse(body)),
 * which is null when the body does not parse.
 */
public abstract class BaseCallback {

    /**
     * One handler on the main looper for all callbacks: every outcome is posted through it, so
     * subclasses never run on OkHttp's threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public abstract void onFailure(Request request, IOException e);

    public abstract void onResponse(Object response);

    public abstract void onReceivedError(int code, String msg, String raw);

    public abstract Object parseResponse(String response) throws Exception;

    /**
     * Runs the call on OkHttp's threads and hands its outcome to this callback.
     */
    void enqueue(Call call) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(call.request(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read in full on OkHttp's thread; a read error counts as a failed
                    // request, not as an error reply.
                    body = response.body().string();
                } catch (IOException e) {
                    postFailure(call.request(), e);
                    return;
                } finally {
                    // Runs after a read error too, so the response is always closed.
                    response.close();
                }
                // Status and message can still be read after close; only the body is released.
                deliver(response.code(), response.message(), body);
            }
        });
    }

    private void postFailure(final Request request, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(request, e);
            }
        });
    }

    void deliver(int status, String statusMessage, final String body) {
        int code = 0;
        String msg = statusMessage;
        // A status outside 2xx is itself the error code, e.g. 404 with the HTTP reason as msg; the
        // body is not parsed for it.
        if (status < 200 || status >= 300) {
            code = status;
        } else {
            try {
                BaseModel envelope = gson.fromJson(body, BaseModel.class);
                // Gson gives null for an empty body, so an empty 2xx reply counts as code 0 and
                // goes on to parseResponse.
                if (envelope != null) {
                    code = envelope.getCode();
                    msg = envelope.getMsg();
                }
            } catch (Exception e) {
                // not an envelope: left to parseResponse
            }
        }
        if (code != 0) {
            final int errCode = code;
            final String errMsg = msg;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onReceivedError(errCode, errMsg, body);
                }
            });
            return;
        }
        // An exception in parseResponse becomes a null result, so onResponse must accept null.
        Object parsed;
        try {
            parsed = parseResponse(body);
        } catch (Exception e) {
            parsed = null;
        }
        final Object result = parsed;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(result);
            }
        });
    }
}
