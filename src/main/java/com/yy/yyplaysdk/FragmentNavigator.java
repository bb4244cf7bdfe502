package com.yy.yyplaysdk;

import android.os.Bundle;

/**
 * Implemented by the host Activity; BaseFragment refuses to attach to anything else.
 */
public interface FragmentNavigator {
    /**
     * Shows the fragment of the given class with the given arguments.
     */
    void navigate(Class<? extends BaseFragment> cls, Bundle args);

}
