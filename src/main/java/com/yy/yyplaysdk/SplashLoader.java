/*
 * loadSplashBitmap returns a Bitmap only when the cached file already exists. When it starts the
 * background download it returns null, so the picture first appears on a later call. File names
 * come from an id taken from the image URL. The config stored by each load is read again by the
 * task when it moves the file.
 */
package com.yy.yyplaysdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.yy.yyplaysdk.serversdk.module.db.tables.JSplashConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 闪屏加载器
 * 取出JSplashConfig，判断与当前时间的符合性。
 * 在符合的情况下，检查本地有无该图片，如果没有就在子线程进行下载。下时写到临时的download文件夹，下载成功后copy到splash文件夹，同时删除download中的临时文件。
 */

public class SplashLoader {
    private static final String tmpSuffix = ".tmp";
    private static final String pngSuffix = ".png";

    private static final Pattern URL_PATTERN = Pattern.compile("^(http://)(\\S+)(/)(\\S+)(\\.)(jpg|png)$");

    // 闪屏配置
    private JSplashConfig config;
    // 应用Id
    private String appId;

    /**
     * Evaluated once, when the class loads, from FileUtils.getBaseDir().
     */
    public static String splashDir = FileUtils.getBaseDir() + "splash/";
    public static String downloadDir = FileUtils.getBaseDir() + "download/";

    public SplashLoader(String appId) {
        this.appId = appId;
    }

    public Bitmap loadSplashBitmap() {
        Bitmap ret = null;
        Logger.debug("getSplashBitmap", "mAppId####" + appId);
        config = JSplashConfig.info(appId);
        if (config != null) {
            if (isWithinDisplayPeriod(config.startTime, config.endTime)) {
                String url = getImageUrl();
                // An empty URL, or one that does not match the pattern, skips the splash.
                if (CollectionUtil.isEmpty(url) || !hasImageId()) {
                    // 没有可用的图片地址，不显示闪屏
                } else {
                    String filePath = getSplashFilePath();
                    if (!CollectionUtil.isEmpty(filePath) && new File(filePath).exists()) {
                        ret = BitmapFactory.decodeFile(filePath);
                    } else {
                        SplashLoader.SplashDownloadTask task = new SplashLoader.SplashDownloadTask();
                        task.execute(url, getDownloadFilePath());
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Deletes the temporary file only after a successful copy. If the copy fails, the file stays
     * and the next download for the same id overwrites it.
     */
    private void moveDownloadToSplash() {
        String download = getDownloadFilePath();
        if (new File(download).exists()) {
            if (FileUtils.copyFile(new File(download), new File(getSplashFilePath()))) {
                new File(download).delete();
            }
        }
    }

    /**
     * Copies in 1 KB chunks. An IOException while reading or writing deletes the partial file and
     * is logged, not rethrown, so moveDownloadToSplash still runs and finds no file. Only an
     * exception from closing the streams reaches the task.
     */
    private void downloadImage(String url, String path) throws IOException {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream());
            out = new FileOutputStream(path);
            byte[] buf = new byte[1024];
            int l;
            while (-1 != (l = in.read(buf))) {
                out.write(buf, 0, l);
            }
        } catch (IOException e) {
            if (new File(path).exists()) {
                new File(path).delete();
            }
            Logger.logError("downloadImage", e);
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }

    class SplashDownloadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... pict) {
            try {
                downloadImage(pict[0], pict[1]);
                moveDownloadToSplash();
            } catch (IOException e) {

            }
            return null;
        }
    }

    private String getImageUrl() {
        return config.imageUrl;
    }

    private boolean hasImageId() {
        return extractImageId() != null;
    }

    private String extractImageId() {
        final Matcher matcher = URL_PATTERN.matcher(getImageUrl());
        return matcher.matches() ? matcher.group(4) : null;
    }

    private String getTempFileName() {
        return extractImageId() + tmpSuffix;
    }

    /**
     * Creates downloadDir on first use as a side effect.
     */
    private String getDownloadFilePath() {
        File file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return downloadDir + getTempFileName();
    }

    private String getSplashFilePath() {
        File file = new File(splashDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The saved name always ends in .png, so a jpg source with id abc is stored as abc.png.
        return splashDir + this.extractImageId() + pngSuffix;
    }

    /**
     * 返回当前时间是否在start和end之间
     */
    private static boolean isWithinDisplayPeriod(long start, long end) {
        long now = System.currentTimeMillis();
        return start != 0 && start * 1000 <= now && end != 0 && end * 1000 >= now;
    }
}
