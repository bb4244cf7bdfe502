/*
 * Connects the SDK to a service through a Messenger and exchanges local protocol messages with it.
 * bind takes the binder from RemoteService, wraps it and sends a register request describing the
 * app from AppSession, or reports an init failure if there is no binder. Replies arrive on the
 * main thread through replyMessenger and are decoded and passed to ProtoRouter. unbind sends an
 * unregister request; both send overloads drop the service messenger once a send reports code 2,
 * and after that unregister sends nothing.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.yy.yyplaysdk.serversdk.protocol.LocalAppData;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalRegisterReq;
import com.yy.yyplaysdk.serversdk.protocol.LocalUnregisterReq;
import com.yy.yyplaysdk.serversdk.protocol.PLocalType;
import com.yy.yyplaysdk.serversdk.protocol.SPLocalRegister;

import java.lang.ref.WeakReference;

class ServiceHelper {
    private Messenger serviceMessenger;
    private WeakReference<Context> contextRef;
    /**
     * Created with the helper, so every register request carries the same reply channel.
     */
    private final Messenger replyMessenger = new Messenger(new ReplyHandler(this));
    private boolean unbound = false;

    void bind(Context context) {
        RemoteService service = RemoteService.getInstance(context);
        IBinder iBinder = service.getBinder();
        if (iBinder != null) {
            serviceMessenger = new Messenger(iBinder);
            register();
        } else {
            // With no binder nothing is registered and PlaySdk is told initialization failed.
            PlaySdk.getInstance().notifyInitFailed();
        }
    }

    void unbind(Context context) {
        unregister();
        unbound = true;
        contextRef = null;
    }

    /**
     * Static with a weak reference so messages waiting in the main looper's queue do not keep the
     * helper alive; a reply arriving after the helper is collected is dropped.
     */
    static class ReplyHandler extends Handler {
        private WeakReference<ServiceHelper> outerRef;

        ReplyHandler(ServiceHelper outer) {
            // Bound to the main looper, so onReply and the dispatch it starts run on the main
            // thread whichever thread delivered the reply.
            super(Looper.getMainLooper());
            this.outerRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            ServiceHelper outer = outerRef.get();
            if (outer != null) {
                outer.onReply(msg);
            }
        }
    }

    private void onReply(Message message) {
        LocalProto proto = ProtoUtil2.fromMessage(message);
        // A message that does not decode to a proto yields null and is ignored.
        if (proto != null) {
            ProtoRouter.dispatchProto(proto);
        }
    }

    private void register() {
        AppSession session = AppSession.getInstance();
        SdkLogger.logDebug("register " + session.packageName + "; " + session.channel);

        // Copies the current session into the app description; the proxy version and, below, the
        // protocol version are fixed at 1.
        LocalAppData appData = new LocalAppData.Builder()
                .appId(session.appId)
                .appKey(session.appKey)
                .packageName(session.packageName)
                .channel(session.channel)
                .versionCode(session.versionCode)
                .versionName(session.versionName)
                .serverId(session.serverId)
                .role(session.role)
                .level(session.level)
                .orientation(session.environment)
                .isForeground(session.dirty ? 1 : 0)
                .proxyVer(1)
                .proxyVersionName("1.0.0")
                .fullscreen(session.debuggable ? 1 : 0)
                .build();
        LocalRegisterReq registerReq = new LocalRegisterReq.Builder()
                .protoVer(1)
                .appId(session.appId)
                .state(session.state.getValue())
                .appData(appData)
                .build();
        LocalProtoBody body = new LocalProtoBody.Builder()
                .registerReq(registerReq)
                .build();
        // Packed as message type PRegister with subtype PRegisterReq around the body built above.
        LocalProto proto = ProtoUtil2.buildProtoForSelf(
                PLocalType.PRegister.getValue(),
                SPLocalRegister.PRegisterReq.getValue(),
                body);
        Message msg = ProtoUtil2.toMessage(proto);
        // replyTo tells the service where to answer; ReplyHandler receives whatever it sends back
        // there.
        msg.replyTo = this.replyMessenger;
        this.send(msg);
    }

    private void unregister() {
        SdkLogger.logDebug("unregister current service:" + this.serviceMessenger + "; client:" + AppSession.getInstance().packageName);
        // Skipped when bind found no binder or an earlier send dropped the messenger.
        if (this.serviceMessenger != null) {
            LocalUnregisterReq req = new LocalUnregisterReq.Builder().build();
            LocalProtoBody body = new LocalProtoBody.Builder()
                    .unregisterReq(req)
                    .build();
            // Same message type as register, with subtype PUnregisterReq and a request that has no
            // fields set.
            LocalProto proto = ProtoUtil2.buildProtoForSelf(PLocalType.PRegister.getValue(),
                    SPLocalRegister.PUnregisterReq.getValue(),
                    body);
            this.send(proto);
        }
    }

    int send(LocalProto proto) {
        int result = ProtoUtil2.sendProto(this.serviceMessenger, proto);
        // 2: the remote service is gone, drop the messenger
        if (result == 2) {
            this.serviceMessenger = null;
        }
        return result;
    }

    /**
     * Same rule as the proto overload: a result of 2 clears serviceMessenger, so unregister no
     * longer sends.
     */
    int send(Message msg) {
        int result = ProtoUtil2.sendMessage(this.serviceMessenger, msg);
        if (result == 2) {
            this.serviceMessenger = null;
        }
        return result;
    }
}
