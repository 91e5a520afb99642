/*
 * Passes a value from the map_tab_stock string resource to db_2.b, together with field m of the
 * ec_2 object read from the composer through consume(fc_2.a). All other arguments are zeros, nulls
 * or false. The call is skipped when the low two bits of $changed equal 2 and the composer is
 * skipping.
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

final class ComposableSingletons$MapScreenKt$4 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$4 INSTANCE = new ComposableSingletons$MapScreenKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$4() {
    }

    public final void invoke(Composer $composer, int $changed) {
        if ((($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping())) {
            // consume is evaluated on every run that is not skipped, so the m passed follows
            // whichever ec_2 the composer supplies at that moment.
            db_2.b(le_2.b($composer, R.string.map_tab_stock), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((ec_2) ((ComposerImpl) $composer).consume(fc_2.a)).m, $composer, 0, 0, 65534);
            return;
        }
        ((ComposerImpl) $composer).skipToGroupEnd();
    }
}
