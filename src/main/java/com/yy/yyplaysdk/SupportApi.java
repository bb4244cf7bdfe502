/*
 * Builds six kinds of support-service requests from the HttpClientBase fields appVersion,
 * machineId and clientMid. Five of them fill a TreeMap, pass it to buildSignedPost and then call
 * execute. submitHelp instead builds a multipart form itself: it signs the sorted text fields with
 * an MD5 digest, attaches each picture after shrinking it through compressImage, and sends the
 * form with execute2.
 */
package com.yy.yyplaysdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SupportApi extends HttpClientBase {
    private static final String UPLOAD_FILE_PART = "uploadFile";
    private static String APP_ID_KEY = "appId";
    private static String baseUrl = "https://support-api.example";

    public void getLoginInfo(String appId, String channelId, String gameVersionCode, String gameVersionName, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put(APP_ID_KEY, appId);
        // The channel id gets a YY# prefix here and in checkUpdate, while the floatwindow calls
        // send plain YY.
        params.put("channel", "YY#" + channelId);
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("time", "" + System.currentTimeMillis());

        params.put("sdkVersionCode", String.valueOf(AppInfo.VERSION_CODE));
        params.put("sdkVersionName", AppInfo.VERSION_NAME);
        params.put("gameVersionCode", gameVersionCode);
        params.put("gameVersionName", gameVersionName);
        Request request = buildSignedPost(baseUrl + "/loginInfo.do", params);
        execute(request, callback);
    }

    public void checkUpdate(String appId, String source, String channelId, String checkCode, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put(APP_ID_KEY, appId);
        params.put("channel", "YY#" + channelId);
        params.put("sdkSource", ChannelHelper.getSourceTag(channelId));
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("time", "" + System.currentTimeMillis());
        params.put("source", source);
        params.put("code", checkCode);
        // For one specific host package the channel is replaced with a fixed value; since the
        // TreeMap key is the same, this put overwrites the YY# value. Any exception while reading
        // the package name is printed, and the request still goes out.
        try {
            String pn = AppContext.context.getPackageName();
            if (pn.equals("com.seersz.xylrs2")) {
                params.put("channel", "XYYYB_An");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = buildSignedPost(baseUrl + "/check.do", params);
        execute(request, callback);
    }

    public void getNotices(String appId, String serverId, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", appId);
        params.put("channel", "YY");
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("time", "" + System.currentTimeMillis());
        params.put("finger", ServiceLocator.appServiceFactoryInstance().getDeviceFinger());
        // TextUtils.isEmpty covers both null and empty, so serverId is sent only when it has text.
        if(!TextUtils.isEmpty(serverId))params.put("serverId",serverId);
        Request request = buildSignedPost(baseUrl + "/floatwindow/getNotices.do", params);
        execute(request, callback);
    }

    public void getRealName(String appId, long csId, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        // This call keys the app id as appId, whereas getNotices and submitHelp use appid;
        // setRealName sends no app id.
        params.put("appId", appId);
        params.put("channel", "YY");
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("time", "" + System.currentTimeMillis());
        params.put("finger", ServiceLocator.appServiceFactoryInstance().getDeviceFinger());

        params.put("userId", String.valueOf(csId));
        Request request = buildSignedPost(baseUrl + "/floatwindow/getRealName.do", params);
        execute(request, callback);
    }

    public void setRealName(long csid, String name, String id, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("channel", "YY");
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("time", "" + System.currentTimeMillis());
        params.put("finger", ServiceLocator.appServiceFactoryInstance().getDeviceFinger());

        params.put("userId", String.valueOf(csid));
        params.put("name", name);
        params.put("idcard", id);
        Request request = buildSignedPost(baseUrl + "/floatwindow/setRealName.do", params);
        execute(request, callback);
    }

    public void submitHelp(String appId, long guid, String cookie, String title, String desc, String contact,
                           List<File> files, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", appId);
        params.put("channel", "YY");
        params.put("platform", "Android");
        params.put("version", appVersion);
        params.put("machine", machineId);
        params.put("mid", clientMid);
        params.put("time", "" + System.currentTimeMillis());
        params.put("finger", ServiceLocator.appServiceFactoryInstance().getDeviceFinger());
        // cookie is added only when non-empty and guid only when non-zero; title, description and
        // contact are always put.
        if (cookie != null && cookie.length() > 0)
            params.put("cookie", cookie);
        if (guid != 0)
            params.put("guid", String.valueOf(guid));

        params.put("title", title);
        params.put("description", desc);
        params.put("contact", contact);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Builds the sign string from the same sorted entries that become form parts, such as
        // appid=a&channel=YY&contact=c&..., with the trailing ampersand removed. The map always
        // holds the fixed keys, so it is never empty and substring never gets a negative end.
        StringBuilder signBuilder = new StringBuilder();
        for (Map.Entry<String, String> key : params.entrySet()) {
            builder.addFormDataPart(key.getKey(), key.getValue());
            signBuilder.append(key.getKey()).append("=").append(key.getValue()).append("&");
        }
        String sign = signBuilder.substring(0, signBuilder.length()-1);

        // The digest covers the sign string plus a fixed suffix and is sent as the sign part; the
        // file parts are added afterwards and are not covered by it.
        String secret = MetaDataReader.md5(sign + "SIGN_SALT_PLACEHOLDER");
        builder.addFormDataPart("sign", secret);

        if (files != null && files.size() > 0) {
            // index starts at 1, so the copies are written as tmp1, tmp2 and so on, each uploaded
            // under the original file name.
            int index = 0;
            for (File f : files) {
                index++;
                File tmpFile = compressImage(f, index);
                builder.addFormDataPart(UPLOAD_FILE_PART, f.getName(),
                        RequestBody.create(MediaType.parse("image/png"), tmpFile)
                );
            }
        }

        MultipartBody fileParams = builder.build();
        Request request1 = new Request.Builder().url(baseUrl + "/floatwindow/help.do")
                .post(fileParams).build();
        execute2(request1, callback);
    }

    /**
     * Writes a smaller copy of the image to the public Pictures directory as tmp plus index,
     * replacing any earlier file of that name. It returns that File even when decoding or writing
     * failed, since each exception is only printed.
     */
    private File compressImage(File image, int index) {
        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!filePath.exists())
            filePath.mkdirs();

        File file = new File(filePath, "tmp" + index);

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the dimensions; no pixels are decoded.
            opts.inJustDecodeBounds = true;
            FileInputStream is = new FileInputStream(image);
            BitmapFactory.decodeStream(is, null, opts);
            is.close();

            int max = 600;
            int bw = opts.outWidth, bh = opts.outHeight;
            float divide = 1;
            // Shrinks both sides by 0.8 while both would stay at least 600. A 2000x1500 image
            // steps to 1600x1200, 1280x960, 1024x768 and 819x614, then stops because 614 times 0.8
            // is under 600. divide ends near 2.44, so inSampleSize is 3, which the decoder rounds
            // down to the power of two 2.
            while (bw * 0.8f >= max && bh * 0.8f >= max) {
                bw = (int) (bw * 0.8f);
                bh = (int) (bh * 0.8f);
                divide /= 0.8f;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = (int) Math.ceil(divide);
            // RGB_565 uses two bytes per pixel instead of four, halving the memory of the decoded
            // bitmap.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            is = new FileInputStream(image);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The reduced bitmap is encoded as JPEG at quality 100 into memory, then written to
            // the target file in one write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            byte[] buffer = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(buffer);
            fos.flush();
            fos.close();
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
