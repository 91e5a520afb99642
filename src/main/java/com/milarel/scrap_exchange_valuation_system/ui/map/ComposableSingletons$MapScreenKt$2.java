/*
 * Composes MapScreenKt.TabLabel with e8_2.b() and a value from the map_tab_map string resource,
 * unless the composer is skipping.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.Composer;
import app.callbacks2.ComposerImpl;

import com.milarel.scrap_exchange_valuation_system.R;

import app.ui.compose2.e8_2;

import app.core.le_2;

import md.Unit;

import zd.Function2;

final class ComposableSingletons$MapScreenKt$2 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$2 INSTANCE = new ComposableSingletons$MapScreenKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$2() {
    }

    public final void invoke(Composer $composer, int $changed) {
        // Rendering happens when the low two bits of $changed are anything but 2, or when the
        // composer is not skipping. Only the two together fall through to skipToGroupEnd.
        if ((($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping())) {
            MapScreenKt.TabLabel(e8_2.b(), le_2.b($composer, R.string.map_tab_map), $composer, 0);
            return;
        }
        ((ComposerImpl) $composer).skipToGroupEnd();
    }
}
