package com.yy.yyplaysdk;

/**
 * Gets a call to set up its header when a login or register popup is shown.
 */
public interface PopPicListener {

    public void initHeader();

}
