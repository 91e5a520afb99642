/*
 * No-argument callback that returns whatever AppTextFieldKt.newVisibleState returns, capturing no
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import zd.a_2;

public final class TextFieldDefaultLambda
implements a_2 {
    @Override
    public final Object invoke() {
        return AppTextFieldKt.newVisibleState();
    }
}
