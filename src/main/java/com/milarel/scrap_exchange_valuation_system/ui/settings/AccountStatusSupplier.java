/*
 * Supplies nine parameterless account-status callbacks. Kinds 0 to 3 call the noOp handlers, and
 * the rest create fresh initial state objects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import kotlin.jvm.functions.Function0;

public final class AccountStatusSupplier implements Function0 {
	public final int kind;

	public AccountStatusSupplier(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke() {
		// There is no case 8, so kind 8 and any other unmatched value create the nullable message
		// state.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt.noOpStandingCard();
			case 1:
				return AccountStatusScreenKt.noOpStatusContent();
			case 2:
				return AccountStatusScreenKt.noOpTaskAction();
			case 3:
				return AccountStatusScreenKt.noOpWarningAction();
			case 4:
				return AccountStatusScreenKt.createEmptyEmailCodeState();
			case 5:
				return AccountStatusScreenKt.createEmptyCodeInputState();
			case 6:
				return AccountStatusScreenKt.createEmptySendState();
			case 7:
				return AccountStatusScreenKt.createVerifiedFlagState();
			default:
				return AccountStatusScreenKt.createNullableMessageState();
		}
	}
}
