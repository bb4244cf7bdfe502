package com.yy.yyplaysdk;

public class StringUtil {

    /**
     * 拼接字符串: the parts' text, one after another.
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Parts are appended with no separator, and null appends "null": concat("a", 1, null)
        // gives "a1null".
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
