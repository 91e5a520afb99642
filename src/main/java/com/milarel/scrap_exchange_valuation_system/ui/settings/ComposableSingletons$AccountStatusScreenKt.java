/*
 * Holds three cached composable lambdas, each wrapping one INSTANCE singleton from this package in
 * k2.d_2 with its own integer key and false, so callers share one object per body.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AccountStatusScreenKt {
	public static final ComposableSingletons$AccountStatusScreenKt INSTANCE = new ComposableSingletons$AccountStatusScreenKt();
	/**
	 * The getters read these non-final static fields on each call, so a later reassignment is what
	 * callers receive.
	 */
	public static Function2 lambda_1 = new k2.d_2(1695845432, ComposableSingletons$AccountStatusScreenKt$1.INSTANCE, false);
	public static Function2 lambda_2 = new k2.d_2(-514970642, ComposableSingletons$AccountStatusScreenKt$2.INSTANCE, false);
	public static Function2 lambda_3 = new k2.d_2(995051183, ComposableSingletons$AccountStatusScreenKt$3.INSTANCE, false);

	public final Function2 getLambda_1$app_release() {
		return lambda_1;
	}

	public final Function2 getLambda_2$app_release() {
		return lambda_2;
	}

	public final Function2 getLambda_3$app_release() {
		return lambda_3;
	}
}
