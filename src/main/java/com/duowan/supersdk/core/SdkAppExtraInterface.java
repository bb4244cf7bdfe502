/*
 * Declares two Application-level hooks, one before attach and one after onCreate.
 */
package com.duowan.supersdk.core;

import android.content.Context;

public interface SdkAppExtraInterface {

    void beforeAppAttach(Context context);

    void afterAppOnCreate(Context context);
}
