/*
 * Provides four account-status callbacks that capture nothing. Three pass a z value to
 * markInvisibleToUser on separate nested handlers, and the last takes an AccountDevice.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;

import kotlin.jvm.functions.Function1;

import v3.z;

public final class AccountDeviceFunction implements Function1 {
	public final int kind;

	public AccountDeviceFunction(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj) {
		// Kind 3, and any larger or negative kind, reaches the AccountDevice case.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$AccountStatusContent$6$3.markInvisibleToUser((z) obj);
			case 1:
				return AccountStatusScreenKt$AccountStatusContent$6$4.markInvisibleToUser((z) obj);
			case 2:
				return AccountStatusScreenKt$AccountStatusContent$6$5.markInvisibleToUser((z) obj);
			default:
				return AccountStatusScreenKt.noOpDeviceCallback((AccountDevice) obj);
		}
	}
}
