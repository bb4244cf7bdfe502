/*
 * Numeric failure codes read through getCode: FileDownloader picks one from the network state or
 * exception text, and ApkDownloader compares against code 6 to choose how to finish the url.
 */
package com.duowan.supersdk.download;

public enum DownloadError {
    exception_no_sdcard(1,"无sdcard"),
    exception_no_space(2, ""),
    exception_default(3, "下载失败异常"),
    exception_socket_outtime(4,""),
    Exception_filenotfound(5,""),
    Exception_no_network_connection(6,""),
    exception_no_antijack(7,"下载链接被劫持");

    private final int code;
    private final String message;

    private DownloadError(int code,String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }
}
