/*
 * Moves the host to the given fragment class, with an optional argument bundle.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;

public interface Navigator {
  void navigate(Class<? extends BaseFragment2> paramClass, Bundle paramBundle);
}
