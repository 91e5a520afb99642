/*
 * Binds an Android Context and an l1_2 value to one of two email-sending actions, support or
 * question, as a Function0.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import android.content.Context;

import app.callbacks2.l1_2;

import kotlin.jvm.functions.Function0;

public final class SettingsContextSupplier implements Function0 {
	public final Context context;
	public final l1_2 state;
	public final int kind;

	public SettingsContextSupplier(Context context, l1_2 state, int i) {
		this.kind = i;
		this.context = context;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		// Kind 0 sends the support email; all other kinds send the question email.
		switch (this.kind) {
			case 0:
				return SettingsScreenKt$SettingsScreen$3$1$9.sendSupportEmail(this.context, this.state);
			default:
				return SettingsScreenKt$SettingsScreen$3$1$9.sendQuestionEmail(this.context, this.state);
		}
	}
}
