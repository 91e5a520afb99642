/*
 * Connects an AndroidX lifecycle to the live listing panel: each lifecycle event is forwarded,
 * with the stored l1_2 and Context, to ListingLivePanelKt.handleLifecycleEvent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks2.l1_2;

public final class ListingLivePanelObserver implements LifecycleEventObserver {

    public final l1_2 state;
    public final Context context;

    /**
     * Takes the Context before the l1_2, the reverse of the order in which handleLifecycleEvent
     * receives them.
     */
    public ListingLivePanelObserver(Context context, l1_2 state) { this.state = state; this.context = context; }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ListingLivePanelKt.handleLifecycleEvent(this.state, context, owner, event);
    }
}
