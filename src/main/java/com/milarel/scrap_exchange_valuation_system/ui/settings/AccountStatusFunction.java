/*
 * Maps five one-argument callbacks from the account-status and settings screens onto one
 * Function1. A device selection and three email-code sheet text fields go to an l1_2 target. Any
 * other kind passes an Integer theme choice to a ThemeViewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountDevice;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ThemeViewModel;

public final class AccountStatusFunction implements Function1 {
	public final int kind;
	public final Object target;

	public AccountStatusFunction(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		// Kinds 1 to 3 all cast the target to l1_2 and the argument to String, so mixing them up
		// still type-checks but calls the wrong handler.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$AccountStatusScreen$4.onDeviceSelected((l1_2) this.target, (AccountDevice) obj);
			case 1:
				return AccountStatusScreenKt$EmailCodeSheet$2.emailChanged((l1_2) this.target, (String) obj);
			case 2:
				return AccountStatusScreenKt$EmailCodeSheet$2.passwordChanged((l1_2) this.target, (String) obj);
			case 3:
				return AccountStatusScreenKt$EmailCodeSheet$2.codeInputChanged((l1_2) this.target, (String) obj);
			default:
				return SettingsScreenKt$SettingsScreen$3$1$3.selectTheme((ThemeViewModel) this.target, (Integer) obj);
		}
	}
}
