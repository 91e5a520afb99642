/*
 * Wraps the two outcomes of signing out, dismissed and confirmed, as Function0 values bound to one
 * AccountViewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import kotlin.jvm.functions.Function0;

import viewmodel.AccountViewModel;

public final class AccountScreenSupplier implements Function0 {
	public final AccountViewModel viewModel;
	public final int kind;

	public AccountScreenSupplier(AccountViewModel accountViewModel, int i) {
		this.kind = i;
		this.viewModel = accountViewModel;
	}

	@Override
	public final Object invoke() {
		// Kind 0 dismisses; every other kind runs the confirm path, so a wrong kind confirms
		// rather than dismisses.
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$AccountStatusScreen$4.onSignOutDismissed(this.viewModel);
			default:
				return AccountStatusScreenKt$AccountStatusScreen$4.onSignOutConfirmed(this.viewModel);
		}
	}
}
