/*
 * Bundles a kind with up to two captured values into a no-argument action for the event, dropdown,
 * hub and question thread screens. invoke casts the values to the types that kind expects and
 * hands them to the matching screen routine. Because the fields are untyped, the caller must pair
 * kind with values of those types, or invoke throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent;
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion;

import app.viewmodel.LoadState;

import ld.Function0;

import y1.MutableState;

public final class CommunityItemSupplier implements Function0 {
    // Selects which action runs; the captured values are cast per case.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind comes first in this constructor, ahead of the two captured values.
     */
    public CommunityItemSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.launchEventIntent((Context) first, (LoadState) second);
            case 1:
                return LearnComponentsKt$MaterialDropdown$2$5.onOtherSelected((ld.Function1) first, (MutableState) second);
            case 2:
                return LearnHubScreenKt$HubContent$2$1$6.openQuestion((ld.Function1) first, (CommunityQuestion) second);
            case 3:
                return LearnHubScreenKt$HubContent$2$1$7.openEvent((ld.Function1) first, (CommunityEvent) second);
            case 4:
                return QaScreensKt$QuestionThread$1$1$1$1.reportQuestion((ld.Function2) first, (CommunityQuestion) second);
            // Every kind above 4 runs the submit-click handler, reading first as a two-argument
            // handler and second as a state.
            default:
                return QaScreensKt$QuestionThread$1$1$5$1.onSubmitClick((ld.Function2) first, (MutableState) second);
        }
    }
}
