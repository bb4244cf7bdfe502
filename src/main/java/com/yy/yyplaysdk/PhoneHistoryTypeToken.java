/*
 * Gson type token for List<PhoneLoginHistory>; subclassing keeps the generic element type, which
 * loadHistory needs to parse the stored JSON list.
 */
package com.yy.yyplaysdk;

import com.google.gson.reflect.TypeToken;
import com.yy.yyplaysdk.model.entity.PhoneLoginHistory;

import java.util.List;

class PhoneHistoryTypeToken extends TypeToken<List<PhoneLoginHistory>> {
  final PhoneLoginFragment host;
  
  PhoneHistoryTypeToken(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
}
