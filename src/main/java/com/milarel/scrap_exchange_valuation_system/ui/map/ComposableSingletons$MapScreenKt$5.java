/*
 * Passes a value from the map_review_dialog_title string resource to db_2.b, together with field g
 * of the ec_2 object consumed through fc_2.a. It skips to the group end when the low two bits of
 * $changed equal 2 and the composer is skipping.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.Composer;
import app.callbacks2.ComposerImpl;

import com.milarel.scrap_exchange_valuation_system.R;

import app.core.le_2;

import y1.db_2;
import y1.ec_2;
import y1.fc_2;

import md.Unit;

import zd.Function2;

final class ComposableSingletons$MapScreenKt$5 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$5 INSTANCE = new ComposableSingletons$MapScreenKt$5();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$5() {
    }

    public final void invoke(Composer $composer, int $changed) {
        if ((($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping())) {
            // Differs from the map_tab_stock label only in the string resource and in taking field
            // g rather than m from the consumed ec_2.
            db_2.b(le_2.b($composer, R.string.map_review_dialog_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((ec_2) ((ComposerImpl) $composer).consume(fc_2.a)).g, $composer, 0, 0, 65534);
            return;
        }
        ((ComposerImpl) $composer).skipToGroupEnd();
    }
}
