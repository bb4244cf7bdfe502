/*
 * Collects file and stream helpers: copying streams, files and Android assets, reading text from
 * assets or files, creating directories, renaming, and building storage paths under external
 * storage. The read helpers hand their opened stream to TaskRunner.readStreamAsString and close it
 * themselves. copyFile, copyAssetToFile, the two read helpers and renameFile catch their
 * exceptions and return false or an empty string; copyStream instead propagates IOException. Every
 * storage directory is built from getBaseDir, which reads its directory names from
 * AppContextHolder.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final long maxSizeBytes = 30 * 1024 * 1024;

    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable io) {
        // Accepts null, and swallows an IOException from close so that cleanup in finally blocks
        // cannot mask the original outcome.
        try {
            if (io != null) {
                io.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * 复制流
     *
     * @throws IOException
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Neither stream is closed or flushed here; the caller owns both, as copyAssetToFile does
        // in its finally block.
        byte[] buffer = new byte[SdkConstants.bufferSize];
        for (int n; (n = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, n);
        }
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(File sourceFile,
                                   File destFile) {
        try {
            // For a bare file name, getParentFile returns null and this throws
            // NullPointerException, which the catch below logs before returning false.
            if (destFile.getParentFile().exists()
                    || destFile.getParentFile().mkdirs()) {
                FileInputStream fileInput = new FileInputStream(sourceFile);
                // Opening the output truncates any existing destination file, so the copy
                // overwrites rather than appends.
                FileOutputStream fileOutput = new FileOutputStream(destFile);
                byte[] bytes = new byte[2 * 1024];
                int len;
                while (-1 != (len = fileInput.read(bytes))) {
                    fileOutput.write(bytes, 0, len);
                }
                fileInput.close();
                fileOutput.close();
                return true;
            }
        } catch (Exception e) {
            SdkLogger.logError(e.toString());
        }
        return false;
    }

    /**
     * 复制Assets文件
     *
     * @param src     源名称
     * @param dst     目标路径
     */
    public static boolean copyAssetToFile(Context context, String src,
                                          String dst) {
        InputStream input = null;
        OutputStream output = null;
        try {
            // src is a path relative to the assets root; dst's directory is not created here, so
            // it must already exist or FileOutputStream throws.
            input = context.getAssets().open(src);
            output = new FileOutputStream(dst);
            copyStream(input, output);
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded, and a close failure does
            // not change the returned result.
            closeQuietly(input);
            closeQuietly(output);
        }
        return true;
    }

    /**
     * 读取Assets文件（文本） - 返回字符串
     *
     * @param fileName 文件名
     */
    public static String readAssetAsString(Context context, String fileName) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(fileName);
            // A failure returns the empty string below, so callers cannot tell an unreadable asset
            // from an empty one.
            return TaskRunner.readStreamAsString(stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(stream);
        }
        return "";
    }

    /**
     * 读取文件（文本）- 返回字符串
     */
    public static String readFileAsString(File file) {
        // A null file yields the empty string instead of throwing.
        if (file != null) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                return TaskRunner.readStreamAsString(stream);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                closeQuietly(stream);
            }
            return "";
        }
        return "";
    }

    /**
     * 确保目录是否存在，不存在则主动创建
     */
    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) { // 确保文件所在目录存在
            // The result of mkdirs is ignored, so a failed creation is silent; callers needing
            // certainty must check the directory afterwards.
            dir.mkdirs();
        }
    }

    /**
     * 确保上一级目录存在，不存在则主动创建
     *
     * @return 上一级路径为空时返回false
     */
    public static boolean ensureParentDirectory(String path) {
        String parent = getParentPath(path);
        // "a/b/c.txt" gives parent "a/b" and returns true; "c.txt" gives null and "/c.txt" gives
        // "", both returning false without creating anything.
        if (!isEmptyString(parent)) {
            ensureDirectory(parent);
            return true;
        }
        return false;
    }

    /**
     * 获取上一级路径
     *
     * @return 返回上一级路径名称，不含尾斜杠
     */
    public static String getParentPath(String path) {
        if (!isEmptyString(path)) {
            // Only the last separator counts, so a trailing slash is trimmed: "/sdcard/x/" returns
            // "/sdcard/x".
            int pos = path.lastIndexOf(File.separatorChar);
            if (pos != -1) {
                return path.substring(0, pos);
            }
        }
        return null;
    }

    /**
     * 文件重命名
     *
     * @param srcPath 源文件路径
     * @param dstPath 移动目的路径
     */
    public static boolean renameFile(File srcPath, File dstPath) {
        boolean result = false;
        try {
            if (srcPath.exists()) {
                // The destination is deleted first so renameTo can replace an existing file; if
                // the source is missing, the destination is left alone and false is returned.
                dstPath.delete();
                result = srcPath.renameTo(dstPath);
            }
        } catch (Exception e) {
            SdkLogger.logError("rename error : " + e.getMessage());
        }
        return result;
    }

    /**
     * SDK 文件根目录，以斜杠结尾
     */
    public static String getBaseDir() {
        // The result ends with a slash, so the directory getters below just append a name and
        // another slash.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + AppContextHolder.rootDirName + "/" + AppContextHolder.subDirName + "/";
    }

    /**
     * 下载目录
     */
    public static String getDownloadDir() {
        // Only the path is built; the directory is not created, so call ensureDirectory before
        // writing into it.
        return getBaseDir() + "download/";
    }

    /**
     * 升级包目录
     */
    public static String getUpgradeDir() {
        return getBaseDir() + "upgrade/";
    }

    /**
     * 判断字符是否为空
     */
    public static boolean isEmptyString(String value) {
        // A whitespace-only string counts as non-empty.
        return value == null || value.length() == 0;
    }

}
