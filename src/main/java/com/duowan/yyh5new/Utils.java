/*
 * Static helpers: one decodes a splash image packaged in the app's assets, and one builds a form
 * body with the game id, platform and persistent device id.
 */
package com.duowan.yyh5new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duowan.supersdk.core2.DeviceIdHelper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.FormBody;

public class Utils {

    private static final String FLASH_ASSET = "yygameflash/yygame_splash_bg.png";

    /**
     * 闪屏图，RGB_565 解码以省内存；没有这张图时返回 null
     */
    public static Bitmap getDecodeBitmapFromAsset(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open(FLASH_ASSET);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel and drops alpha, so a 1080x1920 image takes about 4
            // MB instead of about 8 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            // A missing asset lands here; data that cannot be decoded gives null from decodeStream
            // instead.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 防沉迷状态查询的参数：游戏、平台、设备
     */
    public static FormBody getFormBody() {
        // DeviceIdHelper creates and stores the id on first use, so repeated bodies carry the same
        // mid.
        return new FormBody.Builder()
                .add("gameId", YYH5SDKApp.APPID)
                .add("platform", "Android")
                .add("mid", DeviceIdHelper.getDeviceId(YYH5SDKApp.application))
                .build();
    }
}
