/*
 * Serves two actions chosen by constructor. The first constructor sets kind 0 and toggles a
 * security setting through SecurityScreenKt; the second sets kind 1 and applies the window theme
 * to a View.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import android.view.View;

import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeKt;

import u1.t1_2;

import y1.a1_2;

import ld.a_2;

public final class ProfileThemeCallback implements a_2 {

    public final boolean enabled;

    /**
     * Holds an a_2 action under kind 0 and an Android View under kind 1, so the cast in invoke()
     * depends on which constructor ran.
     */
    public final Object view;

    public final Object state;

    public final int kind;

    public ProfileThemeCallback(boolean enabled, a_2 action, a1_2 state) {
        this.kind = 0;
        this.enabled = enabled;
        this.view = action;
        this.state = state;
    }

    public ProfileThemeCallback(View view, t1_2 state, boolean enabled) {
        this.kind = 1;
        this.view = view;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SecurityScreenKt.onToggle(this.enabled, (a_2) this.view, (a1_2) this.state);
            default:
                return ThemeKt.applyWindowTheme((View) this.view, (t1_2) this.state, this.enabled);
        }
    }
}
