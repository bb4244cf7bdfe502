/*
 * Gson type token for AntiAddictionEntity; RealNameAuthFragment.onCreate uses its getType() to
 * parse the screen's JSON argument.
 */
package com.yy.yyplaysdk;

import com.google.gson.reflect.TypeToken;
import com.yy.yyplaysdk.model.entity.AntiAddictionEntity;

class AntiAddictionEntityTypeToken extends TypeToken<AntiAddictionEntity> {
    final RealNameAuthFragment fragment;

    AntiAddictionEntityTypeToken(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }
}
