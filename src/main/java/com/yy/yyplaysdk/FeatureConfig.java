package com.yy.yyplaysdk;

/**
 * The "pay" module slot: PayController registers itself here, and the bind-phone and real-name
 * screens find it through getInstance to resume a pay they interrupted.
 */
public class FeatureConfig {

    private static final DbRegistry store = new DbRegistry("pay");

    /**
     * Shares the store, so what registers through loader is what getInstance finds; null until
     * something registers.
     */
    public static final DirHandle loader = new DirHandle("pay", store);

    public static PayControl getInstance() {
        return store.get(PayControl.class);
    }
}
