/*
 * Packs local protos for passing between the SDK and its service. It numbers requests, builds
 * routing codes from group and sub, and converts protos to and from JSON inside Android Messages.
 * It keeps recent requests in an LRU cache keyed by xseq and sends Messages through a Messenger,
 * returning a numeric status. The same buildCode value sets the Message's what field and keys the
 * event bus handlers.
 */
package com.yy.yyplaysdk;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoHead;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;

/**
 * Local Proto Util
 * sdk <---> service
 */
public class ProtoUtil2 {
    public final static String PROTO_EXTRA_KEY = "Local.Proto";
    public final static String APP_ID_KEY = "Local.AppID";
    /**
     * Return codes of sendMessage and sendProto: 0 sent, 1 no Messenger given, 2 the send threw
     * RemoteException.
     */
    public final static int SEND_OK = 0;
    public final static int SEND_NO_MESSENGER = 1;
    public final static int SEND_REMOTE_ERROR = 2;
    public final static Gson gson = new Gson();
    private static volatile int seqCounter = 0;

    private final static byte[] cacheLock = new byte[0];
    /**
     * Holds at most 3000 protos, since LruCache counts each entry as one by default; the least
     * recently used entries are evicted first.
     */
    private static final LruCache<Integer, LocalProto> protoCache = new LruCache<Integer, LocalProto>(3000);

    /**
     * Counts up from 1; once the counter reaches Integer.MAX_VALUE the next call resets it and
     * returns 1 again.
     */
    public static int nextSeq() {
        if (seqCounter >= Integer.MAX_VALUE) {
            seqCounter = 0;
        }

        return ++seqCounter;
    }

    /**
     * Puts group in the top byte and index in the next one, leaving the low 16 bits zero: group 3,
     * index 1 gives 0x03010000, which is 50397184. Values above 255 are masked, and a group of 128
     * or more makes the code negative.
     */
    public static int buildCode(int group, int index) {
        return ((group & 0xFF) << 24) | ((index & 0xFF) << 16);
    }

    public static int codeFromHead(LocalProtoHead head) {
        return buildCode(head.group, head.sub);
    }


    public static Message toMessage(LocalProto proto) {
        // what carries the routing code and arg2 the head's seq; the full proto travels as JSON in
        // the data bundle, with the app id beside it.
        Message message = Message.obtain(null, codeFromHead(proto.head), 0, proto.head.seq);
        message.getData().putString(PROTO_EXTRA_KEY, toJson(proto));
        message.getData().putString(APP_ID_KEY, proto.head.appId);

        return message;
    }

    public static LocalProto fromMessage(Message msg) {
        return fromJson(msg.getData().getString(PROTO_EXTRA_KEY));
    }

    public static LocalProto buildProtoWithSession(int group, int index, long uid, String appId, LocalProtoBody body) {

        return new LocalProto.Builder()
            .head(
                new LocalProtoHead.Builder()
                    .group(group)
                    .sub(index)
                    .seq(nextSeq())
                    .uid(uid)
                    .appId(appId).build()
            ).body(body).build();
    }

    public static LocalProto buildProtoForSelf(int group, int index, LocalProtoBody body) {

        return new LocalProto.Builder()
                .head(
                        new LocalProtoHead.Builder()
                                .group(group)
                                .sub(index)
                                .seq(nextSeq())
                                .uid(AppSession.getInstance().uid)
                                .appId(AppSession.getInstance().appId).build()
                )
                .body(body)
                .build();
    }

    /**
     * 构造结果返回proto
     */
    public static LocalProto buildResultProto(LocalProto reqProto, int forAckIndex, boolean result, int errCode, String errMsg) {
        LocalResult callResult = new LocalResult.Builder()
                .success(result)
                .code(errCode)
                .reason(errMsg)
                .build();
        // The reply keeps the request's head except sub, which becomes the ack index, and keeps
        // its body with the result added.
        LocalProtoHead head = new LocalProtoHead.Builder(reqProto.head).sub(forAckIndex).build();
        LocalProtoBody body = new LocalProtoBody.Builder(reqProto.body).result(callResult).build();

        return new LocalProto.Builder()
                .head(head)
                .body(body)
                .build();
    }

    public static String toJson(LocalProto protoMessage) {
        // Stays empty if Gson throws JsonIOException.
        String json = "";

        try {
            json = gson.toJson(protoMessage);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }

        return json;
    }

    public static LocalProto fromJson(String protoJson) {
        // Stays null on malformed JSON, so callers of fromMessage must handle a null proto.
        LocalProto proto = null;

        try {
            proto = gson.fromJson(protoJson, LocalProto.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return proto;
    }

    public static LocalProto getCachedProto(int seq) {
        synchronized (cacheLock) {
            return protoCache.get(seq);
        }
    }

    public static void cacheProto(LocalProto proto) {
        // Keyed by the head's xseq, so getCachedProto must be given that value, not seq.
        int key = seqOf(proto.head);

        // The lock keeps the put and the logged size together.
        synchronized (cacheLock) {
            protoCache.put(key, proto);
            Logger.debug(RemoteService.logTag,"putLocalReq key:" + key + "; totalSize:" + protoCache.size());
        }
    }

    public static int seqOf(LocalProtoHead head) {
        return head.xseq;
    }

    public static void dispatchProto(LocalProto proto) {
        ServiceLocator.appServiceInstance().handleLocalProto(proto);
    }

    public static int sendMessage(Messenger target, Message message) {
        int errCode = SEND_OK;
        if (null != target) {
            try {
                SdkLogger.logDebug("sendMessage " + message.toString());
                target.send(message);
            } catch (RemoteException e) {
                SdkLogger.logError("sendMessage RemoteException:"+e.getMessage());
                e.printStackTrace();
                errCode = SEND_REMOTE_ERROR;
            }
        } else {
            errCode = SEND_NO_MESSENGER;
        }

        return errCode;
    }

    public static int sendProto(Messenger target, LocalProto proto) {
        return sendMessage(target, toMessage(proto));
    }
}
