/*
 * Composable body whose only work is the skip check; it passes no content anywhere.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$SettingsScreenKt$1 implements Function2 {
	public static final ComposableSingletons$SettingsScreenKt$1 INSTANCE = new ComposableSingletons$SettingsScreenKt$1();

	public ComposableSingletons$SettingsScreenKt$1() {
	}

	@Override
	public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
		invoke((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(Composer composer, int i) {
		// When the low two bits of i are 2 and the composer is skipping, it skips to the group
		// end. Otherwise the method simply returns, so both paths produce nothing.
		if ((i & 3) == 2) {
			ComposerImpl composerImpl = (ComposerImpl) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
			}
		}
	}
}
