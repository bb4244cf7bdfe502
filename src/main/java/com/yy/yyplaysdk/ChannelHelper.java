/*
 * Reads channel data through ChannelUtils from the shared AppContext.context. It returns the
 * channel string, a "channel|advertId" key, whether the channel starts with YY_YY_ in any letter
 * case, and a source tag. When no source tag is stored, the tag is chosen from the prefix of the
 * name passed in.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

public class ChannelHelper {
    public static String getChannel(String u3dChannelName) {
        return ChannelUtils.getChannel(AppContext.context);
    }

    public static String getChannelKey() {
        return ChannelUtils.getChannel(AppContext.context) + "|" + ChannelUtils.getAdvertId(AppContext.context);
    }

    public static boolean hasYyPrefix(String u3dChannelName) {
        String devChannel = getChannel(u3dChannelName);
        return !TextUtils.isEmpty(devChannel) && devChannel.toUpperCase().startsWith("YY_YY_");
    }

    public static String getSourceTag(String u3dChannelName) {
        String sourceTag = ChannelUtils.readSdkSource(AppContext.context);
        if (TextUtils.isEmpty(sourceTag)) {
            // With no stored tag, a name such as "yy_yy_abc" (uppercased "YY_YY_ABC") gives yy_ly,
            // while a null, empty or other name gives yy_fx.
            if (TextUtils.isEmpty(u3dChannelName) || !u3dChannelName.toUpperCase().startsWith("YY_YY_")) {
                sourceTag = "yy_fx";
            } else {
                sourceTag = "yy_ly";
            }
        }
        return sourceTag;
    }

}
