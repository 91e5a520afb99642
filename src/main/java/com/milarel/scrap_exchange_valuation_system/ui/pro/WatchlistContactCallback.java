/*
 * Wraps a NetworkContact so that invoke() creates one of its editable states in
 * WatchlistNetworkScreensKt. Kind 0 gives the label state, kind 1 the note state, and any other
 * value the notify state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;

import ld.a_2;

public final class WatchlistContactCallback implements a_2 {

    public final NetworkContact contact;

    public final int kind;

    public WatchlistContactCallback(NetworkContact contact, int kind) {
        this.kind = kind;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WatchlistNetworkScreensKt.newLabelState(this.contact);
            case 1:
                return WatchlistNetworkScreensKt.newNoteState(this.contact);
            default:
                return WatchlistNetworkScreensKt.newNotifyState(this.contact);
        }
    }
}
