/*
 * Captures one state object and, when invoked, passes it to the password field's toggleVisible for
 * variant 0 or to the search field's clearQuery otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.l1_2;

import zd.a_2;
import zd.c_2;

/** Runs the password-field or search-field action, selected by {@code variant}. */
public final class TextFieldValueLambda implements a_2 {
	/**
	 * Cast to l1_2 for variant 0 and to c_2 for every other variant, so the caller must supply the
	 * matching type.
	 */
	public final Object state;
	public final int variant;

	public TextFieldValueLambda(int variant, Object state) {
		this.variant = variant;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0: {
				return AppTextFieldKt$AppPasswordField$1.toggleVisible((l1_2) this.state);
			}
		}
		return AppTextFieldKt$AppSearchField$1.clearQuery((c_2) this.state);
	}
}
