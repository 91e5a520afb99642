/*
 * Stateless composable body, reached through INSTANCE, that gives db_2.b the question asking
 * whether to sign out on every phone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y1.db_2;

final class ComposableSingletons$AccountStatusScreenKt$2 implements Function2 {
	public static final ComposableSingletons$AccountStatusScreenKt$2 INSTANCE = new ComposableSingletons$AccountStatusScreenKt$2();

	public ComposableSingletons$AccountStatusScreenKt$2() {
	}

	@Override
	public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
		invoke((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(Composer composer, int i) {
		// Skipping is considered only when i & 3 is 2. With i = 3 or 1 the text is always passed,
		// even if the composer is skipping.
		if ((i & 3) == 2) {
			ComposerImpl composerImpl = (ComposerImpl) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return;
			}
		}
		db_2.b("Sign out on every phone?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
	}
}
