/*
 * Caches the single settings-screen composable lambda, built once from the empty body singleton
 * with a fixed key, and hands it out through a getter.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SettingsScreenKt {
	public static final ComposableSingletons$SettingsScreenKt INSTANCE = new ComposableSingletons$SettingsScreenKt();
	public static Function2 lambda_1 = new k2.d_2(-1534502922, ComposableSingletons$SettingsScreenKt$1.INSTANCE, false);

	public final Function2 getLambda_1$app_release() {
		return lambda_1;
	}
}
