package com.yy.yyplaysdk;

import com.duowan.supersdk.excpreport.report.ExceptionReporter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Starts the stand-in for the game's servers (stubs/server/StubServer.java) once per test JVM, as
 * its own process unless one already listens, and offers the admin calls tests make to it. The
 * JVM reaches the code's *.example hosts through -Djdk.net.hosts.file and trusts the stand-in's
 * certificate through -Djavax.net.ssl.trustStore (both set in surefire's argLine).
 */
public final class StubServers {

    /**
     * The admin port comes from the system property stub.httpPort and defaults to 80.
     */
    private static final String ADMIN = "http://127.0.0.1:" + Integer.getInteger("stub.httpPort", 80) + "/_stub/";

    /**
     * Read and written only inside the synchronized start.
     */
    private static boolean started;

    private StubServers() {
    }

    /** Starts the stand-in if nothing answers yet; waits until it does. */
    public static synchronized void start() {
        // This runs on every call, even when the server is already up, so the fallback fields
        // point here before any report is sent.
        pointFallbacksHere();
        // A server that already answers, e.g. one left running by another JVM, is reused and not
        // started again.
        if (started || ping()) {
            started = true;
            return;
        }
        File root = new File(System.getProperty("user.dir"));
        File keyStore = new File(root, "target/stub-keystore.jks");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        try {
            // The server source file is run directly with this JDK's own java launcher, with the
            // keystore path as its only argument. Running a single source file this way needs Java
            // 11 or later.
            final Process process = new ProcessBuilder(java, "stubs/server/StubServer.java", keyStore.getPath())
                    .directory(root)
                    .redirectErrorStream(true)
                    .redirectOutput(new File(root, "target/stub-server.log"))
                    .start();
            // Only a server started here is destroyed when this JVM exits; one found already
            // running is left alone.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    process.destroy();
                }
            });
            // This gives up after 60 seconds or as soon as the process exits, whichever comes
            // first.
            long deadline = System.currentTimeMillis() + 60000;
            while (!ping()) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stub server did not start, see target/stub-server.log");
                }
                Thread.sleep(200);
            }
            started = true;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points the fixed IP addresses the code falls back to (statistics ReportClient.HOST_TEMPLATE
     * and backupUrl, exception reports ExceptionReporter.BACKUP_HOST) at this machine, so no run
     * calls them.
     */
    private static void pointFallbacksHere() {
        // This is a public field, so it is set directly; the ReportClient fields are reached by
        // reflection.
        ExceptionReporter.BACKUP_HOST = "127.0.0.1";
        try {
            Class<?> client = Class.forName("com.duowan.supersdk.report.ReportClient");
            for (String name : new String[]{"HOST_TEMPLATE", "backupUrl"}) {
                Field field = client.getDeclaredField(name);
                field.setAccessible(true);
                // The instance is null because both fields are static. Both fields get the same
                // local URL.
                field.set(null, "http://127.0.0.1/c.gif?");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks an order the stand-in created as paid; returns its order state. */
    public static JsonElement markPaid(String payOrderId) {
        return admin("pay", "payOrderId", payOrderId);
    }

    /**
     * What arrived, as a JSON array of entries: kind is statistics, exceptions, sms, help,
     * activation or requests (every call, with host, path and params).
     */
    public static JsonElement records(String kind) {
        return admin("records", "kind", kind);
    }

    /** The last SMS code the stand-in sent to a number. */
    public static String smsCode(String mobile) {
        return admin("sms", "mobile", mobile).getAsString();
    }

    /** The picture code last drawn for a target. */
    public static String picCode(String target) {
        return admin("pic", "target", target).getAsString();
    }

    /** Changes switches of an app: pairs of name and value, e.g. "open", "false". */
    public static void setApp(String appId, String... pairs) {
        // For example, setApp("a1", "open", "false") sends appId=a1&open=false.
        String[] all = new String[pairs.length + 2];
        all[0] = "appId";
        all[1] = appId;
        System.arraycopy(pairs, 0, all, 2, pairs.length);
        admin("app", all);
    }

    /**
     * Calls /_stub/&lt;what&gt; with name/value pairs and returns the reply's data; fails when
     * the reply's code is not 0.
     */
    public static JsonElement admin(String what, String... pairs) {
        start();
        StringBuilder url = new StringBuilder(ADMIN).append(what).append('?');
        try {
            // The condition i + 1 < length drops a trailing name that has no value. The URL keeps
            // a trailing "&", e.g. "app?appId=a1&open=false&".
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                url.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8")).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // The reply is expected as an object with code, msg and data; a missing code field throws
        // rather than passing.
        JsonObject reply = JsonParser.parseString(get(url.toString())).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new IllegalStateException(what + ": " + reply.get("msg").getAsString());
        }
        return reply.get("data");
    }

    private static boolean ping() {
        try {
            get(ADMIN + "ping");
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // The 2-second connect timeout keeps ping quick when nothing listens.
            c.setConnectTimeout(2000);
            c.setReadTimeout(10000);
            // HttpURLConnection throws an IOException here for an error status, so such a reply
            // also ends up as an IllegalStateException.
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(url + ": " + e, e);
        }
    }
}
