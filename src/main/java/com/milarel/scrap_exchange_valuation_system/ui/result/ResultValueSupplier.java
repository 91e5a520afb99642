/*
 * Exposes two no-argument view-model actions, confirming or resetting a selection, as Function0
 * values chosen by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import kotlin.jvm.functions.Function0;

import app.viewmodel.ListingEditorViewModel;

public final /* synthetic */ class ResultValueSupplier implements Function0 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ ListingEditorViewModel viewModel;

	public /* synthetic */ ResultValueSupplier(ListingEditorViewModel listingEditorViewModel, int i) {
		this.kind = i;
		this.viewModel = listingEditorViewModel;
	}

	@Override
	public final Object invoke() {
		// Only kind 0 confirms; every other value, including a negative one, resets.
		switch (this.kind) {
			case 0:
				return ResultScreenKt$ResultScreen$4$2$2.confirmSelection(this.viewModel);
			default:
				return ResultScreenKt$ResultScreen$4$2$2.resetSelection(this.viewModel);
		}
	}
}
