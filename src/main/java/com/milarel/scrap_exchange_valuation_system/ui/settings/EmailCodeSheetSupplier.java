/*
 * Binds the email-change submit and resubmit actions to an EmailFlow, a Function2 callback and two
 * l1_2 values, so they can run as parameterless Function0 calls.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings;

import app.callbacks2.l1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.viewmodel.EmailFlow;

public final class EmailCodeSheetSupplier implements Function0 {
	public final EmailFlow emailFlow;
	public final l1_2 firstState;
	public final l1_2 secondState;
	public final Function2 callback;
	public final int kind;

	/**
	 * The constructor takes the callback before the two states, while the handlers take EmailFlow,
	 * callback, then states. firstState and secondState share one type, so swapping them compiles
	 * but passes them in the wrong roles.
	 */
	public EmailCodeSheetSupplier(EmailFlow emailFlow, Function2 function2, l1_2 firstState, l1_2 secondState, int i) {
		this.kind = i;
		this.emailFlow = emailFlow;
		this.callback = function2;
		this.firstState = firstState;
		this.secondState = secondState;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return AccountStatusScreenKt$EmailCodeSheet$2.submitEmailChange(this.emailFlow, this.callback, this.firstState, this.secondState);
			default:
				return AccountStatusScreenKt$EmailCodeSheet$2.resubmitEmailChange(this.emailFlow, this.callback, this.firstState, this.secondState);
		}
	}
}
