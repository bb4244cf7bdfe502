/*
 * Holds one flag, false until setHasNewReply(true) is called; its getter is isHasNewReply.
 */
package com.yy.yyplaysdk.model.entity;

public class CSHasNewReplyEntity {
    private boolean hasNewReply;

    public boolean isHasNewReply() {
        return hasNewReply;
    }

    public void setHasNewReply(boolean hasNewReply) {
        this.hasNewReply = hasNewReply;
    }
}
