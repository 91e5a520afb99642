/*
 * Stateless composable body that passes db_2.b the warning that every phone, this one included,
 * must sign in again.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y1.db_2;

final class ComposableSingletons$AccountStatusScreenKt$3 implements Function2 {
	public static final ComposableSingletons$AccountStatusScreenKt$3 INSTANCE = new ComposableSingletons$AccountStatusScreenKt$3();

	public ComposableSingletons$AccountStatusScreenKt$3() {
	}

	@Override
	public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
		// Casting the first argument to Composer and the second to Number throws
		// ClassCastException for other types; the result is always Unit.
		invoke((Composer) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(Composer composer, int i) {
		// The skip path returns early, so db_2.b is not reached. Any other i, such as 0, 1 or 3,
		// falls through to it.
		if ((i & 3) == 2) {
			ComposerImpl composerImpl = (ComposerImpl) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return;
			}
		}
		db_2.b("Every phone signed in to this account, including this one, will need to sign in again. Use this if you lost a phone or signed in on someone else's.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
	}
}
