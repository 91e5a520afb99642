/*
 * Defers a zero-argument call to one of two icon-click handlers, passing the stored source cast to
 * the type that handler expects and returning its result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import ld.a_2;
import ld.c_2;

import y1.a1_2;

public final class TextFieldAccessorLambda implements a_2 {
    // 0 for the password field, anything else for the search field
    public final int kind;
    public final Object source;
    @Override public final Object invoke() {
        switch (kind) {
            case 0: {
                return AppTextFieldKt$AppPasswordField$1.onIconClick((a1_2) source);
            }
            default: {
                return AppTextFieldKt$AppSearchField$1.onIconClick((c_2) source);
            }
        }
    }


/**
 * Source is not checked against kind, so a mismatch throws ClassCastException only when invoke
 * runs.
 */
public TextFieldAccessorLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
