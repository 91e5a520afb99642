/*
 * Captures ten values in generic slots and, on invoke(value), feeds them together with the
 * argument to one of two functions: the hub list content builder for kind 0 or the live preview
 * builder for kind 1. Each constructor fixes its own kind, so the slot layout always matches the
 * branch that reads it. Kind 0 expects value to be a u_2, and kind 1 expects an Android Context.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.content.Context;

import androidx.lifecycle.x_2;

import b0.j0_2;
import b0.x0_2;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview;
import com.milarel.scrap_exchange_valuation_system.ui.capture.CaptureScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.capture.FrameQualityAnalyzer;

import ui.lambdas.u_2;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.viewmodel.ContentState;

public final class HubListUpdater implements zd.c_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;

    /**
     * Fields are filled out of declaration order, for example onItemClick into fifth and items
     * into tenth; invoke() reads them back in the same scattered order, so hubListContent receives
     * the values in exactly this parameter order. Changing either side means changing the other.
     */
    public HubListUpdater(ActivityOverview overview, ContentState firstState, zd.c_2 onItemClick, zd.a_2 onPrimaryClick, List items, zd.c_2 onSecondaryClick, ContentState secondState, zd.a_2 onTertiaryClick, ContentState thirdState, zd.c_2 onActionClick) {
        this.kind = 0;
        this.first = overview;
        this.second = firstState;
        this.fifth = onItemClick;
        this.eighth = onPrimaryClick;
        this.tenth = items;
        this.sixth = onSecondaryClick;
        this.third = secondState;
        this.ninth = onTertiaryClick;
        this.fourth = thirdState;
        this.seventh = onActionClick;
    }

    /**
     * Stores the ten values in slot order, first through tenth, and kind 1 passes them on in that
     * order, followed by the Context.
     */
    public HubListUpdater(x_2 owner, x0_2 primaryUseCase, j0_2 secondaryUseCase, l1_2 firstState, l1_2 secondState, k1_2 counter, ExecutorService executor, FrameQualityAnalyzer analyzer, l1_2 thirdState, l1_2 fourthState) {
        this.kind = 1;
        this.first = owner;
        this.second = primaryUseCase;
        this.third = secondaryUseCase;
        this.fourth = firstState;
        this.fifth = secondState;
        this.sixth = counter;
        this.seventh = executor;
        this.eighth = analyzer;
        this.ninth = thirdState;
        this.tenth = fourthState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt.hubListContent((ActivityOverview) this.first, (ContentState) this.second, (zd.c_2) this.fifth, (zd.a_2) this.eighth, (List) this.tenth, (zd.c_2) this.sixth, (ContentState) this.third, (zd.a_2) this.ninth, (ContentState) this.fourth, (zd.c_2) this.seventh, (u_2) value);
            // Only kind 1 reaches this branch, since the two constructors set kind to 0 or 1 and
            // kind is final.
            default:
                return CaptureScreenKt.createLivePreview((x_2) this.first, (x0_2) this.second, (j0_2) this.third, (l1_2) this.fourth, (l1_2) this.fifth, (k1_2) this.sixth, (ExecutorService) this.seventh, (FrameQualityAnalyzer) this.eighth, (l1_2) this.ninth, (l1_2) this.tenth, (Context) value);
        }
    }
}
