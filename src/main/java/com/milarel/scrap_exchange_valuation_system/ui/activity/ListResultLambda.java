/*
 * Keeps a captured list and hands it on when invoked. Variant 0 passes it to
 * TimelineScreenKt$JourneyPhotoScreen$2.countImages, and any other variant passes it to
 * StatementExportKt.initialSelection; this class neither reads nor changes the list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import java.util.List;

public final class ListResultLambda implements ld.a_2 {
    public final int variant;
    public final List items;

    public ListResultLambda(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TimelineScreenKt$JourneyPhotoScreen$2.countImages(this.items);
            default:
                return StatementExportKt.initialSelection(this.items);
        }
    }
}
