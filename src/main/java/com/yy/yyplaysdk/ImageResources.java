package com.yy.yyplaysdk;

/**
 * Images the SDK draws from bytes in code rather than from resources.
 */
public class ImageResources {
    /**
     * The loading spinner icon: a small solid placeholder PNG.
     */
    public static final byte[] pngBytes = new byte[]{
            -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
            0, 0, 0, 8, 0, 0, 0, 8, 8, 6, 0, 0, 0, -60, 15, -66,
            -117, 0, 0, 0, 18, 73, 68, 65, 84, 120, -38, 99, -8, -37, -50, -15,
            31, 31, 102, 24, 25, 10, 0, 0, 20, -94, -63, -58, -71, 53, 3, 0,
            0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126
    };
}
