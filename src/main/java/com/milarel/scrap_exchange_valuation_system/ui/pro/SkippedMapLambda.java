/*
 * Wraps one target for a single-argument handler: variant 0 records a BulkSkipped entry into the
 * target LinkedHashMap, and any other variant passes a Boolean to a toggle built around the target
 * Function0.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.BulkSkipped;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SkippedMapLambda implements Function1 {
    // Selects which handler invoke runs.
    public final int variant;
    public final Object target;

    public SkippedMapLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ListingToolsScreensKt$ManageListingsScreen$4$1$3$1$2$1.recordSkipped((LinkedHashMap) this.target, (BulkSkipped) obj);
            default:
                // The Boolean is only cast, not unboxed, so a null argument reaches toggle as
                // null.
                return ListingToolsScreensKt$ManageRow$1.toggle((Function0) this.target, (Boolean) obj);
        }
    }
}
