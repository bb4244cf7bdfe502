/*
 * Zips a file or folder tree, copies folder trees filtered by file name, and empties folder trees.
 * zip walks the tree through addToZip, building entry paths as it descends. copyDirFiltered first
 * empties the target, then copies through copyFile and recurses, with NameFilter and containsName
 * choosing which files pass.
 */
package com.yy.yyplaysdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    /**
     * Each child of sourceDir is added with an empty base, so the folder's own name is not part of
     * any entry path. IOExceptions raised while zipping are printed, not rethrown.
     */
    public static void zip(String sourceDir, String zipFile) throws IOException {
        ZipOutputStream outputStream = null;
        try {
            File zip = new File(zipFile);
            File file = new File(sourceDir);
            outputStream = new ZipOutputStream(new FileOutputStream(zip));
            if (file.isFile()) {
                addToZip(outputStream, file, "");
            } else {
                File[] files = file.listFiles();
                for (int i = 0; (files != null) && (i < files.length); i++) {
                    addToZip(outputStream, files[i], "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Folders add no entry of their own; they only extend the base path, so an empty folder leaves
     * nothing in the archive. A file at a/b.txt under the source becomes the entry "a/b.txt".
     */
    private static void addToZip(ZipOutputStream outputStream, File file, String base) throws IOException {
        FileInputStream inputStream = null;
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; (files != null) && (i < files.length); ++i) {
                    addToZip(outputStream, files[i], base + file.getName() + "/");
                }
            } else {
                byte[] buf = new byte[4096];
                inputStream = new FileInputStream(file);
                outputStream.putNextEntry(new ZipEntry(base + file.getName()));

                int count;
                while ((count = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, count);
                }

                // The entry must be closed before the next putNextEntry; the input stream is
                // closed in finally, even after a read error.
                outputStream.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static void copyFile(File from, File to) throws IOException {
        // Creates missing parent folders so that the FileOutputStream can open the target.
        if (!to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }

        FileInputStream fileInputStream = new FileInputStream(from);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
        FileOutputStream fileOutputStream = new FileOutputStream(to);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        byte[] buf = new byte[5120];

        int len;
        while ((len = bufferedInputStream.read(buf)) != -1) {
            bufferedOutputStream.write(buf, 0, len);
        }

        bufferedOutputStream.flush();
        bufferedInputStream.close();
        bufferedOutputStream.close();
        fileOutputStream.close();
        fileInputStream.close();
    }

    /**
     * A null or empty list accepts every name; otherwise the name must equal a list element
     * exactly, case-sensitively.
     */
    static boolean containsName(String name, List<String> names) {
        if ((names == null) || (names.size() == 0)) {
            return true;
        }

        for (String n : names) {
            if (name.equals(n)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes only regular files and recurses into folders; the folders themselves are not
     * deleted, so the tree is emptied of files.
     */
    public static void deleteRecursive(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            if ((files != null) && (files.length > 0)) {
                for (int i = 0; i < files.length; ++i) {
                    deleteRecursive(files[i]);
                }
            }
        }
    }

    /**
     * Each recursive call empties its own target folder first, and the same name list applies at
     * every level. With names ["a.so"] and a source holding a.so, lib/a.so and b.txt, the target
     * receives a.so and lib/a.so.
     */
    public static void copyDirFiltered(String sourceDir, String targetDir, List<String> names) throws IOException {
        File file = new File(targetDir);
        deleteRecursive(file);
        file.mkdirs();
        // NameFilter always accepts folders, so recursion reaches files nested in folders whose
        // own names are not listed.
        File[] files = new File(sourceDir).listFiles(new NameFilter(names));
        if ((files != null) && (files.length > 0)) {
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isFile()) {
                    File newFile = new File(targetDir, files[i].getName());
                    copyFile(files[i], newFile);
                }

                if (files[i].isDirectory()) {
                    String sourcePath = sourceDir + File.separator + files[i].getName();
                    String targePath = targetDir + File.separator + files[i].getName();
                    copyDirFiltered(sourcePath, targePath, names);
                }
            }
        }

    }
}
