/*
 * Routes a String argument to one of two ResultScreenKt handlers, together with the view model and
 * l1_2 value captured at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import app.callbacks2.l1_2;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ListingEditorViewModel;

public final /* synthetic */ class ResultStringHandler implements Function1 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ ListingEditorViewModel viewModel;
	public final /* synthetic */ l1_2 state;

	/**
	 * The kind comes last here, while sibling classes take it first, so callers must keep this
	 * argument order.
	 */
	public /* synthetic */ ResultStringHandler(ListingEditorViewModel listingEditorViewModel, l1_2 state, int i) {
		this.kind = i;
		this.viewModel = listingEditorViewModel;
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				return ResultScreenKt.onKeySelected((String) obj, this.viewModel, this.state);
			default:
				return ResultScreenKt.onOptionSelected((String) obj, this.viewModel, this.state);
		}
	}
}
