/*
 * Calls f0_2.a.a with null and zero arguments, the composer and 196608, or skips to the group end
 * when the low two bits of $changed equal 2 and the composer is skipping.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.Composer;
import app.callbacks2.ComposerImpl;

import md.Unit;

import y1.f0_2;

import zd.Function2;

final class ComposableSingletons$MapScreenKt$7 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$7 INSTANCE = new ComposableSingletons$MapScreenKt$7();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$7() {
    }

    public final void invoke(Composer $composer, int $changed) {
        if ((($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping())) {
            // This body matches ComposableSingletons$MapScreenKt$6 exactly, yet the two remain
            // separate singletons, each wrapped under its own key.
            f0_2.a.a(null, 0.0f, 0.0f, null, 0L, $composer, 196608);
            return;
        }
        ((ComposerImpl) $composer).skipToGroupEnd();
    }
}
