/*
 * Builds reply messages for LocalProto requests. nextHead copies the request head with sub raised
 * by one. replyBody and replyError wrap a body in that head, and successBody supplies a result
 * with code 0 and success set to true.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;
import com.yy.yyplaysdk.serversdk.protocol.LocalProto;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoBody;
import com.yy.yyplaysdk.serversdk.protocol.LocalProtoHead;
import com.yy.yyplaysdk.serversdk.protocol.LocalResult;

/**
 * 协议帮助类
 * <p>
 */
public class ProtoUtil {

    /**
     * 构造成功的协议体
     *
     * @return LocalProtoBody.Builder
     */
    public static LocalProtoBody.Builder successBody() {
        LocalResult result = new LocalResult.Builder()
                .code(0)
                .success(true)
                .reason("")
                .build();
        return new LocalProtoBody.Builder()
                .result(result);
    }

    /**
     * Copies group, seq, uid, appId and xseq unchanged so that the reply can be matched to its
     * request. Only sub changes, so a request with sub 3 gets a reply with sub 4.
     */
    public static LocalProtoHead nextHead(LocalProtoHead head) {
        return new LocalProtoHead.Builder()
                .group(head.group)
                .sub(head.sub + 1)
                .seq(head.seq)
                .uid(head.uid)
                .appId(head.appId)
                .xseq(head.xseq)
                .build();
    }

    public static LocalProto replyBody(LocalProto request, LocalProtoBody body) {
        LocalProtoHead head = nextHead(request.head);
        return new LocalProto.Builder()
                .head(head)
                .body(body)
                .build();
    }

    /**
     * Success is true only for LocalErrCode.Success. The result from successBody is replaced by
     * this one, so the body carries the given code and reason.
     */
    public static LocalProto replyError(LocalProto request, LocalErrCode error, String reason) {
        LocalProtoHead head = nextHead(request.head);
        LocalResult result = new LocalResult.Builder()
                .code(error.getValue())
                .success(error == LocalErrCode.Success)
                .reason(reason)
                .build();
        LocalProtoBody body = successBody()
                .result(result)
                .build();
        return new LocalProto.Builder()
                .head(head)
                .body(body)
                .build();
    }

}
