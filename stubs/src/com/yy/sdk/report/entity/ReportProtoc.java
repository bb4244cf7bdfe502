// Stand-in for the YY analytics SDK's report messages, com.yy.sdk.report.entity.ReportProtoc (session data
// and events; plain Java here, field names as the engine sets them).
package com.yy.sdk.report.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportProtoc {

    /**
     * One session's fields; unset fields read as "".
     */
    public static final class SessionData {
        private final Map<String, String> fields;

        SessionData(Map<String, String> fields) {
            this.fields = Collections.unmodifiableMap(new LinkedHashMap<String, String>(fields));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String get(String field) {
            String v = fields.get(field);
            return v == null ? "" : v;
        }

        public String getCha() {
            return get("cha");
        }

        public String getRso() {
            return get("rso");
        }

        public String getPro() {
            return get("pro");
        }

        public static final class Builder {
            private final Map<String, String> fields = new LinkedHashMap<String, String>();

            public SessionData build() {
                return new SessionData(fields);
            }

            /**
             * Copies every field set in other over this builder's.
             */
            public Builder mergeFrom(SessionData other) {
                fields.putAll(other.fields);
                return this;
            }

            private Builder set(String field, String value) {
                fields.put(field, value);
                return this;
            }

            private String get(String field) {
                String v = fields.get(field);
                return v == null ? "" : v;
            }

            public String getPas() { return get("pas"); }
            public String getUdbid() { return get("udbid"); }
            public String getYyuid() { return get("yyuid"); }

            public Builder setCha(String v) { return set("cha", v); }
            public Builder setChannelDesc(String v) { return set("chaDesc", v); }
            public Builder setPas(String v) { return set("pas", v); }
            public Builder setUdbid(String v) { return set("udbid", v); }
            public Builder setPro(String v) { return set("pro", v); }
            public Builder setRso(String v) { return set("rso", v); }
            public Builder setRsoDesc(String v) { return set("rsoDesc", v); }
            public Builder setAppkey(String v) { return set("appkey", v); }
            public Builder setYyuid(String v) { return set("yyuid", v); }
            public Builder setSessionId(String v) { return set("sessionId", v); }
            public Builder setIve(String v) { return set("ive", v); }
            public Builder setUve(String v) { return set("uve", v); }
            public Builder setMid(String v) { return set("mid", v); }
            public Builder setSre(String v) { return set("sre", v); }
            public Builder setOs(String v) { return set("os", v); }
            public Builder setMachine(String v) { return set("machine", v); }
            public Builder setNetType(String v) { return set("netType", v); }
            public Builder setAct(String v) { return set("act", v); }
            public Builder setSdkVer(String v) { return set("sdkVer", v); }
            public Builder setDty(String v) { return set("dty", v); }
            public Builder setSco(String v) { return set("sco", v); }
            public Builder setPlatform(String v) { return set("platform", v); }
            public Builder setLla(String v) { return set("lla", v); }
        }
    }

    /**
     * One event: id, description, ms since session start, value, its parameters and the session
     * it was recorded in.
     */
    public static final class Event {
        public final String eid;
        public final String desc;
        public final long dur;
        public final int num;
        public final long time;
        public final Map<String, String> extra;
        public final SessionData session;

        public Event(SessionData session, String eid, String desc, long dur, int num, Map<String, String> extra) {
            this.session = session;
            this.eid = eid;
            this.desc = desc;
            this.dur = dur;
            this.num = num;
            this.time = System.currentTimeMillis();
            this.extra = Collections.unmodifiableMap(new LinkedHashMap<String, String>(extra));
        }
    }
}
