/*
 * Sends login-credential and payment requests to an auth service and a pay service, using fields
 * inherited from HttpClientBase (appVersion, machineId, clientMid). The auth calls collect
 * parameters in a TreeMap and pass them to buildDefaultSignedPost. The pay calls build a plain
 * FormBody with a fixed Referer header. Both kinds end in execute with the caller's JsonCallback.
 * Placing an order takes two requests, since placeOrder first calls getSid with an OrderTask
 * holding the app id, order and callback, and commonParams supplies a local IPv4 address as the
 * clientIp value.
 */
package com.yy.yyplaysdk;

import android.util.Log;

import com.yy.yyplaysdk.model.pay.OrderInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;

public class OpenPayApi extends HttpClientBase {
    public static final String APP_ID = "appid";
    /**
     * Evaluated once when the class is initialized, so a later change to AppSession.debugMode does
     * not switch between the test and live hosts.
     */
    public static String baseUrl = AppSession.debugMode ? "https://pay-test.example" : "https://pay.example";

    @Deprecated
    public void convertYyLoginAuth(String appId, String channelId, String token, String yyuid, String udbuid, String deviceId, JsonCallback callback) {
        String url = "https://auth.example/webservice/convertLoginAuthForYyLogin.do";

        // TreeMap iterates keys in sorted order, so whatever buildDefaultSignedPost derives from
        // these parameters sees the same order on every call.
        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);

        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("channel", channelId);
        params.put("time", "" + System.currentTimeMillis());
        params.put("source", "yy");
        StringBuilder codeValue = new StringBuilder();
        // Packs the four ids into one JSON object string; token=t, yyuid=1, deviceId=d, udbuid=2
        // gives {"token":"t","yyuid":"1","deviceId":"d","udbuid":"2"}.
        codeValue.append("{")
                .append("\"token\":\"").append(token).append("\"")
                .append(",")
                .append("\"yyuid\":\"").append(yyuid).append("\"")
                .append(",")
                .append("\"deviceId\":\"").append(deviceId).append("\"")
                .append(",")
                .append("\"udbuid\":\"").append(udbuid).append("\"")
                .append("}");
        params.put("code", codeValue.toString());
        params.put("sdkSource", ChannelHelper.getSourceTag(channelId));
        params.put("channelExtra", ServiceLocator.appServiceFactoryInstance().getDeviceFinger());
        Request request = buildDefaultSignedPost(url, params);
        execute(request, callback);
    }

    @Deprecated
    public void convertMgsdkAuth(String appId, String channelId, String code, JsonCallback callback) {
        String url = "https://auth.example/webservice/convertLoginAuthForMgsdk.do";

        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("channel", channelId);
        params.put("sdkSource", ChannelHelper.getSourceTag(channelId));
        params.put("time", "" + System.currentTimeMillis());
        params.put("source", "mgsdk");
        // clientIp is the address of a local network interface found by commonParams.
        params.put("clientIp", commonParams());
        params.put("code", code);

        Request request = buildDefaultSignedPost(url, params);
        execute(request, callback);
    }

    public void creditLogin(String appId, String code, JsonCallback callback) {
        String url = "https://auth.example/credit/login.do";
        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("mid", clientMid);
        params.put("credit", code);
        params.put("clientIp", commonParams());
        params.put("time", "" + System.currentTimeMillis());

        Request request = buildDefaultSignedPost(url, params);
        execute(request, callback);
    }

    public void queryChannels(String appId, JsonCallback callback) {
        String url = baseUrl + "/channel/channel4sy.do";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add(APP_ID, appId);
        builder.add("platform", "Android");

        // This form is not passed through buildDefaultSignedPost; it carries only the app id and
        // platform plus a fixed Referer header.
        Request request2 = new Request.Builder().header("Referer", "http://pay.example/ios.html").url(url)
                .post(builder.build()).build();
        execute(request2, callback);
    }

    public void placeOrder(String appId, OrderInfo order, JsonCallback callback) {
        // The order is not sent here. getSid runs first and receives, as its callback, an
        // OrderTask carrying this api, appId, order and the caller's callback, with String.class
        // as the expected type.
        OrderTask orderTask = new OrderTask(this, String.class, callback, appId, order);
        getSid(appId, orderTask);
    }

    /**
     * Takes the sid obtained by getSid. Each optional order field is added only when non-null, so
     * no null reaches the form builder. roleId is sent as an empty string when absent, and
     * payChannelId and amount are always sent through String.valueOf.
     */
    void placeOrderRequest(String appId, String sid, OrderInfo order, JsonCallback callback) {
        String url = baseUrl + "/deposit/placeOrder4sy.do";

        Map<String, String> params = new HashMap<>(15);
        if (sid != null) {
            params.put("sid", sid);
        }
        if (appId != null) {
            params.put("appid", appId);
        }
        if (order.getServerId() != null) {
            params.put("serverId", order.getServerId());
        }
        if (order.getRoleId() != null) {
            params.put("roleId", order.getRoleId());
        } else {
            params.put("roleId", "");
        }
        if (order.getRoleName() != null) {
            params.put("roleName", order.getRoleName());
        }
        params.put("payChannelId", String.valueOf(order.getPayChannelId()));
        if (order.getSdkOrderId() != null) {
            params.put("sdkOrderId", order.getSdkOrderId());
        }
        params.put("amount", String.valueOf(order.getAmount()));
        if (order.getProdName() != null) {
            params.put("prodName", order.getProdName());
        }
        if (order.getProdDesc() != null) {
            params.put("prodDesc", order.getProdDesc());
        }
        if (order.getExtData() != null) {
            params.put("extData", order.getExtData());
            System.out.println("extdata:" + order.getExtData());
        }
        if (order.getChannel() != null) {
            params.put("channel", order.getChannel());
        }
        params.put("userExt", ServiceLocator.appServiceFactoryInstance().getDeviceFinger());
        if (order.getPayExt() != null) {
            params.put("payExt", order.getPayExt());
        }

        // Copies the map into the form in HashMap iteration order, which is unspecified; this
        // request is built directly rather than through buildDefaultSignedPost.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> key : params.entrySet()) {
            builder.add(key.getKey(), key.getValue());
        }

        Request request = new Request.Builder().header("Referer", "http://pay.example/ios.html").url(url)
                .post(builder.build()).build();
        execute(request, callback);
    }

    public void getSid(String appId, JsonCallback callback) {
        String url = "https://auth.example/credit/getSid.do";

        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        // credit is the cookie stored on the login item of the app found under appId, so this call
        // depends on that app's login data being present.
        params.put("credit", AppObject.findApp(appId).getLoginItem().cookie);
        params.put("mid", clientMid);
        // commonParams is called twice here, once for the log and once for the value, and each
        // call walks the interfaces again.
        Log.d("NetWorker", commonParams());
        params.put("clientIp", commonParams());
        params.put("time", String.valueOf(System.currentTimeMillis()));

        Request request = buildDefaultSignedPost(url, params);
        execute(request, callback);
    }

    public void queryOrderState(String appId, long yyuid, String yyOrderId, JsonCallback callback) {
        String url = baseUrl + "/order/orderState.do";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("appid", appId);
        builder.add("payOrderId", yyOrderId);
        // yyuid is sent as its decimal string under uid, beside the order id as payOrderId.
        builder.add("uid", String.valueOf(yyuid));

        Request request = new Request.Builder().header("Referer", "http://pay.example/ios.html").url(url).post(builder.build()).build();
        execute(request, callback);
    }


    public static String commonParams() {
        try {
            Enumeration<NetworkInterface> networkInfo = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            Enumeration<InetAddress> inetAddresses;
            InetAddress inetAddress;
            while (networkInfo.hasMoreElements()) {
                networkInterface = networkInfo.nextElement();
                inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    inetAddress = inetAddresses.nextElement();
                    if (inetAddress instanceof Inet4Address
                            && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }
}
