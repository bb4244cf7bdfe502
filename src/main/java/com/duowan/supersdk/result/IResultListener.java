/*
 * Callback contract through which SDK operations hand back their DwResult.
 */
package com.duowan.supersdk.result;

public interface IResultListener {
    void onResult(DwResult result);
}
