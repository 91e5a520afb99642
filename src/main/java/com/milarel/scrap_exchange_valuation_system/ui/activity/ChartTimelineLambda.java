/*
 * Wraps one of two single-argument callbacks: the constructor used fixes the selector, and invoke
 * either forwards a tap to the bar-chart handler or builds the timeline list from the argument it
 * receives. The fields are typed Object so both shapes fit, which means the casts in invoke, not
 * the field names, decide what each slot holds.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.config.ListContentScope;

import java.util.List;

import app.tasks.ChartData;
import app.viewmodel.ActivityViewModel;
import app.viewmodel.TimelineState;
import callbacks.Callback1;
import geometry.TapPoint;

public final class ChartTimelineLambda implements Callback1 {
    // Picks which body this instance runs.
    public final int selector;
    /**
     * Holds ChartData for selector 0 but a TimelineState for selector 1.
     */
    public final Object chartData;
    /**
     * Holds the List for selector 0 but the ActivityViewModel for selector 1.
     */
    public final Object items;
    public final Callback1 callback;

    public ChartTimelineLambda(ChartData chartData, List items, Callback1 callback) {
        this.selector = 0;
        this.chartData = chartData;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0: {
                // The argument must be a TapPoint here, or the cast throws ClassCastException.
                return ChartsKt$BarChart$2$1$1.selectBar((ChartData) chartData, (List) items, callback, (TapPoint) value);
            }
            default: {
                // Any selector other than 0 lands here, so the slots are read back as timeline
                // state and view model.
                TimelineState timelineState = (TimelineState) chartData;
                ActivityViewModel viewModel = (ActivityViewModel) items;
                return TimelineScreenKt$TimelineScreen$4$1$3.buildTimelineList(timelineState, callback, viewModel, (ListContentScope) value);
            }
        }
    }

    /**
     * Fixes selector 1 and stores the timeline values in the slots the chart constructor uses for
     * its own.
     */
    public ChartTimelineLambda(TimelineState timelineState, Callback1 callback, ActivityViewModel viewModel) {
        this.selector = 1;
        this.chartData = timelineState;
        this.callback = callback;
        this.items = viewModel;
    }
}
