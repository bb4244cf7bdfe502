/*
 * Read-only announcement; title and content stay null when the reply omits them.
 */
package com.yy.yyplaysdk.model;

/**
 * One announcement; content is HTML.
 */
public class Notice {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
