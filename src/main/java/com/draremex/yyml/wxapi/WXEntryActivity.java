/*
 * An empty subclass that takes all its behaviour from BaseWXEntryActivity unchanged.
 */
package com.draremex.yyml.wxapi;

import com.yy.yyplaysdk.loginregister.activity.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
