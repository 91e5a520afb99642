/*
 * Stateless composable body, shared through INSTANCE, that passes a fixed sign-out explanation
 * string and the composer to db_2.b.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y1.db_2;

final class ComposableSingletons$AccountStatusScreenKt$1 implements Function2 {
	public static final ComposableSingletons$AccountStatusScreenKt$1 INSTANCE = new ComposableSingletons$AccountStatusScreenKt$1();

	public ComposableSingletons$AccountStatusScreenKt$1() {
	}

	@Override
	public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
		// The generic entry casts the second argument to Number, so any numeric type works, and it
		// always returns Unit.
		invoke((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(Composer composer, int i) {
		// When the low two bits of i equal 2, as for i = 2 or 6, a skipping composer jumps to the
		// group end and returns before db_2.b is called.
		if ((i & 3) == 2) {
			ComposerImpl composerImpl = (ComposerImpl) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return;
			}
		}
		db_2.b("It will need your password (and a sign-in code) to get back in. This phone stays signed in.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
	}
}
