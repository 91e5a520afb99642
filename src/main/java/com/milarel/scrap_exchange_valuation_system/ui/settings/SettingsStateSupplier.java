/*
 * Gives seven dialog and confirmation toggles, each acting on a single l1_2 value, a common
 * Function0 form. The kind chosen at construction picks the toggle.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import app.callbacks2.l1_2;

import kotlin.jvm.functions.Function0;

public final class SettingsStateSupplier implements Function0 {
	public final int kind;
	public final l1_2 state;

	public SettingsStateSupplier(int i, l1_2 state) {
		this.kind = i;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		// Kinds 6 and above, and negative kinds, all hide the settings sign-out dialog; kind 3 is
		// the one that shows it.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$AccountStatusScreen$12.dismissConfirmSignOut(this.state);
			case 1:
				return AccountStatusScreenKt$AccountStatusScreen$4.onDeviceIdDialogOpened(this.state);
			case 2:
				return AccountStatusScreenKt$AccountStatusScreen$8.onDeviceIdDialogDismissed(this.state);
			case 3:
				return SettingsScreenKt$SettingsScreen$3$1$11.showSignOutDialog(this.state);
			case 4:
				return AccountStatusScreenKt.hideSignOutWarning(this.state);
			case 5:
				return AccountStatusScreenKt.clearDeviceConfirmation(this.state);
			default:
				return SettingsScreenKt.hideSignOutDialog(this.state);
		}
	}
}
