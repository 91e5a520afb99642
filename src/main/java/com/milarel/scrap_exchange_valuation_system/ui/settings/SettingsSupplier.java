/*
 * Runs one of three parameterless actions on a stored target: a completion fraction from an
 * AccountStatus, an update check through an AppUpdateController, or opening the website with a
 * Context.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountStatus;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController;

import kotlin.jvm.functions.Function0;

public final class SettingsSupplier implements Function0 {
	public final int kind;
	public final Object target;

	public SettingsSupplier(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke() {
		// Any kind other than 0 or 1 casts the target to Context, so passing another type throws
		// ClassCastException on invoke.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$AccountStatusContent$6$3.completionFraction((AccountStatus) this.target);
			case 1:
				return SettingsScreenKt$SettingsScreen$3$1$8.checkNow((AppUpdateController) this.target);
			default:
				return SettingsScreenKt$SettingsScreen$3$1$9.openWebsite((Context) this.target);
		}
	}
}
