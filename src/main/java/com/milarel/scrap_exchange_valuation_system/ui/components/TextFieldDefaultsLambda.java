/*
 * Stateless zero-argument callable that returns the result of AppTextFieldKt.textFieldDefaults()
 * on each invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import ld.a_2;

public final class TextFieldDefaultsLambda implements a_2 {
    @Override public final Object invoke() {
        return AppTextFieldKt.textFieldDefaults();
    }
}
