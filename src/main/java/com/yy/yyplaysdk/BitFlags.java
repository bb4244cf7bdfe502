/*
 * Helpers for testing, setting and clearing bits in a long flag word; each FLAG_* constant is a
 * single-bit mask.
 */
package com.yy.yyplaysdk;

public class BitFlags {
    public static final Long FLAG_1 = Long.valueOf(1);
    public static final Long FLAG_2 = Long.valueOf(2);
    public static final Long FLAG_4 = Long.valueOf(4);
    public static final Long FLAG_8 = Long.valueOf(8);
    public static final Long FLAG_16 = Long.valueOf(16);

    public static boolean hasFlag(long flags, long flag){
        return (flags & flag) != 0;
    }

    /**
     * With single-bit masks, addFlag(1, 4) returns 5 and removeFlag(5, 4) returns 1. The hasFlag
     * guard keeps removeFlag's XOR from setting a bit that was clear.
     */
    public static long addFlag(long flags, long flag){
        if(!hasFlag(flags, flag)){
            flags |= flag;
        }
        return flags;
    }

    public static long removeFlag(long flags, long flag){
        if(hasFlag(flags, flag)){
            flags = flags ^ flag;
        }
        return flags;
    }
}
