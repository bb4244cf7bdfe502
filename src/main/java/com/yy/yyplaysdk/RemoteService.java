/*
 * Links the service to client apps over a Messenger. The single instance starts the SDK, sets up
 * logging, hands itself to the app service and exposes the Messenger's binder. Messages arriving
 * on IncomingHandler become LocalProto objects; each gets a new sequence number, is cached and is
 * posted to ProtoEventBus. sendMessage sends back through an AppObject's messenger and reports a
 * dead client as an AppDead event.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoHead;

import java.lang.ref.WeakReference;

public class RemoteService {
    /**
     * Stays null until the first instance is set up, so Logger calls made before then get a null
     * tag.
     */
    public static Logger.LogTag logTag = null;

    private static RemoteService instance;
    private Messenger messenger;

    /**
     * 构造函数
     * @param context service context
     */
    private RemoteService(Context context) {
        this.init(context);
    }

    /**
     * 获取单例
     * @param context service context
     * @return 单例
     */
    public static synchronized RemoteService getInstance(Context context) {
        // Only the first caller's context is used. Later contexts are ignored because the instance
        // is never rebuilt, even after onDestroy.
        if (instance == null) {
            instance = new RemoteService(context);
        }
        return instance;
    }

    /**
     * 初始化
     * @param context service context
     */
    private void init(Context context) {
        // SDK onCreate runs first, and the Messenger is created last, so the binder exists only
        // after the rest is set up.
        YyPlaySdk.getInstance(context).onCreate();
        logTag = Logger.LogTag.create("XGameSDK_RemoteService");

        ServiceLocator.appServiceInstance().handleMessage(this);

        messenger = new Messenger(new IncomingHandler(this));
    }

    /**
     * Service结束时，调用本函数
     */
    public void onDestroy() {
        // After this, getBinder throws because messenger is null.
        messenger = null;

        ServiceLocator.appServiceInstance().handleEvent(this);
    }

    /**
     * 获取service binder
     * @return messenger的binder
     */
    public IBinder getBinder() {
        return messenger.getBinder();
    }

    /**
     * 处理App中过来的消息
     * @param msg 消息
     */
    private void handleIncomingMessage(Message msg) {
        LocalProto request = ProtoUtil2.fromMessage(msg);
        if (request != null) {
            // The head is rebuilt with a fresh xseq from ProtoUtil2.nextSeq, replacing whatever
            // sequence number the app sent.
            LocalProtoHead head = new LocalProtoHead.Builder(request.head).xseq(ProtoUtil2.nextSeq()).build();
            LocalProto proto = new LocalProto.Builder(request).head(head).build();

            ProtoUtil2.cacheProto(proto);
            Logger.info(logTag, "RemoteService handleIncomingMessage proto:" + proto.toString() + " " + proto.head.sub + " " + proto.head.sub);
            // Only group 1, sub 1 is posted together with msg.replyTo, which gives handlers the
            // sender's messenger to answer on.
            if(proto.head.group == 1 && proto.head.sub == 1){
                ProtoEventBus.postProtoWithMessenger(proto,msg.replyTo);
            }else{
                ProtoEventBus.postProto(proto);
            }
        } else {
            Logger.e(logTag, "RemoteService handleIncomingMessage invalid msg:" + msg.toString());
        }
    }

    /**
     * 发送消息到App
     * @param appObject  App对象
     * @param msg 消息
     */
    public void sendMessage(AppObject appObject, Message msg) {
        if (appObject == null) {
            Logger.e(logTag, "sendMessage null app");
        } else if (appObject.getMessenger() != null) {
            try {
                appObject.getMessenger().send(msg);
            } catch (DeadObjectException doe) {
                Logger.e(logTag, "sendMessage DeadObjectException:" + doe.getMessage());
                EventBus.post(EventBus.EventMessage.create(null, "AppDead", appObject));
            } catch (Exception e) {
                Logger.e(logTag, "sendMessage other exception:" + e.getMessage());
            }
        } else {
            Logger.e(logTag, "sendMessage null messenger");
        }
    }

    /** incoming message处理handler */
    static class IncomingHandler extends Handler {
        /**
         * A weak reference, so the handler does not keep the service reachable; once the service
         * is collected, messages are only logged.
         */
        private WeakReference<RemoteService> serviceRef;

        IncomingHandler(RemoteService service) {
            super(CallbackRegistry.getInstance().getLooper(6));
            serviceRef = new WeakReference<RemoteService>(service);
        }

        @Override
        public void handleMessage(Message msg){
            if (serviceRef.get() != null) {
                serviceRef.get().handleIncomingMessage(msg);
            } else {
                Logger.e(logTag, "null service handleMessage:" + ProtoUtil2.fromMessage(msg).toString());
            }
        }
    }
}
