/*
 * Turns four no-argument actions on one shared l1_2 value into Function0 instances. Two come from
 * the nested result-screen handler and two from ResultScreenKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result;

import app.callbacks2.l1_2;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ResultScreenSupplier implements Function0 {
	public final /* synthetic */ int kind;
	public final /* synthetic */ l1_2 state;

	public /* synthetic */ ResultScreenSupplier(int i, l1_2 state) {
		this.kind = i;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		// Any kind that is not 0, 1 or 2, such as 3 or -1, opens the dialog.
		switch (this.kind) {
			case 0:
				return ResultScreenKt$ResultScreen$4$2$2.showOptions(this.state);
			case 1:
				return ResultScreenKt$ResultScreen$4$2$2.hideOptions(this.state);
			case 2:
				return ResultScreenKt.dismissDialog(this.state);
			default:
				return ResultScreenKt.openDialog(this.state);
		}
	}
}
