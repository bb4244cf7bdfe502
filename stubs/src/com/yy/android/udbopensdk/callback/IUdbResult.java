// Stand-in for the YY account (UDB) open SDK's result marker type, com.yy.android.udbopensdk.callback.IUdbResult.
package com.yy.android.udbopensdk.callback;

/**
 * Every answer the SDK hands to OnResultListener.onResult implements this.
 */
public interface IUdbResult {
}
