/*
 * Getter-only holder of a notice's title and content; nothing here sets either field.
 */
package com.duowan.supersdk.entity;

/**
 * 初始化返回的运营公告
 */
public class SdkInitNotice {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
