package com.yy.yyplaysdk;

/**
 * The pay module's data object, registered beside PayController in the pay slot
 * (FeatureConfig.loader). The state of a running pay is kept by its OrderStarter.
 */
public class PayStateListener {
}
