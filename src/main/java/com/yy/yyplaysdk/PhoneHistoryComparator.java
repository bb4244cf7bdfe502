/*
 * Orders PhoneLoginHistory entries by timestamp, largest first; PhoneLoginFragment uses it to sort
 * the history it loads from storage.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.entity.PhoneLoginHistory;

import java.util.Comparator;

class PhoneHistoryComparator implements Comparator {
  final PhoneLoginFragment host;
  
  PhoneHistoryComparator(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
  
  @Override
  public int compare(Object paramObject1, Object paramObject2) {
    // The raw Comparator casts both arguments, so a list holding anything other than
    // PhoneLoginHistory throws ClassCastException while sorting.
    return compareTimestamp((PhoneLoginHistory)paramObject1, (PhoneLoginHistory)paramObject2);
  }
  
  // newest first
  public int compareTimestamp(PhoneLoginHistory paramPhoneLoginHistory1, PhoneLoginHistory paramPhoneLoginHistory2) {
    // Example: timestamps 9 and 5 return -1, so the entry stamped 9 sorts first; equal stamps
    // return 0.
    if (paramPhoneLoginHistory1.timestamp > paramPhoneLoginHistory2.timestamp)
      return -1; 
    if (paramPhoneLoginHistory1.timestamp < paramPhoneLoginHistory2.timestamp)
      return 1; 
    return 0;
  }
}
