/*
 * Emits c5_2.b with ja.v_2.b(), a value from the cd_close string resource and field s of the s1
 * object consumed through u1.a. When skipping applies, it calls skipToGroupEnd instead.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.Composer;
import app.callbacks2.ComposerImpl;

import com.milarel.scrap_exchange_valuation_system.R;

import app.core.le_2;

import md.Unit;

import y1.c5_2;
import y1.s1;
import y1.u1;

import zd.Function2;

final class ComposableSingletons$MapScreenKt$8 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$8 INSTANCE = new ComposableSingletons$MapScreenKt$8();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$8() {
    }

    public final void invoke(Composer $composer, int $changed) {
        if ((($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping())) {
            // Unlike ComposableSingletons$MapScreenKt$3, which passes 0L and a final 12, this call
            // supplies the consumed s value in that position and passes 4.
            c5_2.b(ja.v_2.b(), le_2.b($composer, R.string.cd_close), null, ((s1) ((ComposerImpl) $composer).consume(u1.a)).s, $composer, 0, 4);
            return;
        }
        ((ComposerImpl) $composer).skipToGroupEnd();
    }
}
