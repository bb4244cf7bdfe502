/*
 * Wraps the native jbsdiff library, which loads when the class initializes, so it can apply
 * patches.
 */
package com.duowan.jni;

public class JBsDiff {

    static {
        System.loadLibrary("jbsdiff");
    }
    public static native int applyPatch(String oldFile, String newfile, String patchFile);

}
