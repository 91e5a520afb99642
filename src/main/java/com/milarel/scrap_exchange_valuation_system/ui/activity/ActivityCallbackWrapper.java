/*
 * Packs two captured values and a callback into one Function1 whose invoke passes them, together
 * with its argument, to one of two static helpers. The constructor used decides which helper: the
 * first stores variant 0 with a measurer and a list for drawBars, and the second stores variant 1
 * with a timeline state and a view model for populateTimelineList.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.TimelineState;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ActivityCallbackWrapper implements Function1 {
    /**
     * Typed Object so both constructors can share it. invoke casts it back to the type its own
     * variant expects, and each constructor fixes the variant that matches what it stores.
     */
    public final Object first;
    public final Function1 callback;
    public final Object second;
    // Selects which lambda body this wrapper runs.
    public final int variant;

    public ActivityCallbackWrapper(h3.y_2 measurer, List list, Function1 function1) {
        this.variant = 0;
        this.first = measurer;
        this.second = list;
        this.callback = function1;
    }

    public ActivityCallbackWrapper(TimelineState timelineState, Function1 function1, AnnouncementsViewModel2 viewModel) {
        this.variant = 1;
        this.first = timelineState;
        this.callback = function1;
        this.second = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0:
                return ChartsKt$BarChart$2$1$1.drawBars((h3.y_2) this.first, (List) this.second, this.callback, (u2.a_2) receiver);
            // Every variant other than 0 reaches this branch, and only the second constructor sets
            // one.
            default:
                return TimelineScreenKt$TimelineScreen$4$1$3.populateTimelineList((TimelineState) this.first, this.callback, (AnnouncementsViewModel2) this.second, (f1.u_2) receiver);
        }
    }
}
