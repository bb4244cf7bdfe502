/*
 * Getter-only holder of one report from the page: an action and its value, plus server and role
 * identifiers and names; nothing here sets the fields.
 */
package com.duowan.yyh5new;

/**
 * H5 report 上报的数据
 */
public class JsReportEntity {
    private String action;
    private String actionvalue;
    private String gser;
    private String roleid;
    private String rolename;
    private String servername;

    public String getAction() {
        return action;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public String getGser() {
        return gser;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServername() {
        return servername;
    }
}
