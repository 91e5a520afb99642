/*
 * Wraps three result-screen handlers as one Function1. The kind fixed at construction picks the
 * handler, and that handler receives the stored target together with the call's argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import app.callbacks2.j3_2;

import ui.lambdas.u_2;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ListingEditorViewModel;

public final /* synthetic */ class ResultScreenFunction implements Function1 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object target;

	public /* synthetic */ ResultScreenFunction(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		// Kinds other than 0 and 1 all reach the field-event branch. A target of the wrong type
		// fails with ClassCastException only when invoke runs, not at construction.
		switch (this.kind) {
			case 0:
				return ResultScreenKt$ResultScreen$4$2$2.onTextChanged((ListingEditorViewModel) this.target, (String) obj);
			case 1:
				return ResultScreenKt$ResultScreen$4$2$2.onIndexSelected((ListingEditorViewModel) this.target, (Integer) obj);
			default:
				return ResultScreenKt$ResultScreen$4$2$2.onFieldEvent((j3_2) this.target, (u_2) obj);
		}
	}
}
