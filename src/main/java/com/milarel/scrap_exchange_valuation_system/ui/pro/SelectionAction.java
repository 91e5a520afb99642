/*
 * Holds two captured objects, primary and secondary, and handles one argument: variant 0 changes
 * text through two states, variant 1 builds watch items from a ContentState and a state, and any
 * other variant builds agenda items from a PickupAgenda and a Function1. Variant 1 and the default
 * take a u_2 argument, variant 0 a String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.MutableState;

import com.milarel.scrap_exchange_valuation_system.data.model.PickupAgenda;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ContentState;

public final class SelectionAction implements Function1 {
    // Selects which handler invoke runs.
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public SelectionAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt$ManageListingsScreen$9.changeText((MutableState) this.primary, (MutableState) this.secondary, (String) obj);
                break;
            case 1:
                result = WatchlistNetworkScreensKt$WatchlistScreen$4.watchItems((ContentState) this.secondary, (MutableState) this.primary, (f1.u_2) obj);
                break;
            default:
                result = PlannerAnalyticsScreensKt.agendaItems((PickupAgenda) this.primary, (Function1) this.secondary, (f1.u_2) obj);
                break;
        }
        return result;
    }

    /**
     * Fixes variant 1 and stores the ContentState as secondary and the state as primary, the slots
     * case 1 reads; the general constructor instead takes primary first.
     */
    public SelectionAction(ContentState contentState, MutableState mutableState) {
        this.variant = 1;
        this.secondary = contentState;
        this.primary = mutableState;
    }
}
