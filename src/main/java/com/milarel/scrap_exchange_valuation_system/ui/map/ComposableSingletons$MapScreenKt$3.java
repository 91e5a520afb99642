/*
 * Emits c5_2.b with ja.v_2.b() and a value from the cd_close string resource, with 12 as the final
 * argument. When the low two bits of $changed equal 2 and the composer is skipping, it calls
 * skipToGroupEnd instead.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.Composer;
import app.callbacks2.ComposerImpl;

import com.milarel.scrap_exchange_valuation_system.R;

import app.core.le_2;

import md.Unit;

import y1.c5_2;

import zd.Function2;

final class ComposableSingletons$MapScreenKt$3 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$3 INSTANCE = new ComposableSingletons$MapScreenKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        // A second argument that is not a Number fails here with ClassCastException, before the
        // skip check runs.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$3() {
    }

    public final void invoke(Composer $composer, int $changed) {
        if ((($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping())) {
            c5_2.b(ja.v_2.b(), le_2.b($composer, R.string.cd_close), null, 0L, $composer, 0, 12);
            return;
        }
        ((ComposerImpl) $composer).skipToGroupEnd();
    }
}
