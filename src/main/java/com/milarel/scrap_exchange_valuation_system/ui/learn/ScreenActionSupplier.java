/*
 * Acts on a single captured state through one of nine event, dropdown, question and story routines
 * picked by kind; it takes no other input.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import ld.Function0;

import y1.MutableState;

public final class ScreenActionSupplier implements Function0 {
    // Selects which action updates the captured state.
    public final int kind;
    public final MutableState state;

    /**
     * kind comes before the state in this constructor.
     */
    public ScreenActionSupplier(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.dismissDialog(state);
            case 1:
                return EventScreensKt$ProposeEventScreen$2.showPicker(state);
            case 2:
                return EventScreensKt$ProposeEventScreen$5.dismissPicker(state);
            case 3:
                return LearnComponentsKt$MaterialDropdown$2.toggleExpanded(state);
            case 4:
                return QaScreensKt$QuestionThread$1$1$5$1.clearInput(state);
            case 5:
                return EventScreensKt.hideDialog(state);
            case 6:
                return EventScreensKt.showDialog(state);
            case 7:
                return QaScreensKt.dismissReportDialog(state);
            // Kind 8 and any unlisted value dismiss the story screen's report dialog.
            default:
                return StoryScreensKt.dismissReportDialog(state);
        }
    }
}
