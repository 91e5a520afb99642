/*
 * Pairs an incoming argument with two captured values and calls one of five map-screen handlers.
 * They cover dealer clicks, the live activity feed, listing selection, save completion, and
 * building the Leaflet web view from a Context. The general constructor takes any selector, while
 * the list-and-callback constructor fixes selector 1 for the live feed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import android.content.Context;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing;
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile;

import java.util.List;

import qa.d_2;

import app.viewmodel.MapViewModel;

import zd.e_2;

// Runs the lambda body chosen by selector with the captured values and the argument.
public final class MapValueRouter implements zd.c_2 {
    public final int selector;
    public final Object first;
    public final Object second;

    public MapValueRouter(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        // Selector 3 casts the argument to Boolean without unboxing it, so a null argument reaches
        // completeSaveCallback unchanged.
        switch (selector) {
            case 0:
                return MapScreenKt$InteractiveMapView$1$1.handleDealerClick((zd.c_2) first, (DealerMapProfile) second, (d_2) o);
            case 1:
                // This branch passes second before first, which matches the list-then-callback
                // order that populateLiveFeed takes.
                return MapScreenKt$LiveActivityFeedSheet$1.populateLiveFeed((List) second, (zd.c_2) first, (f1.u_2) o);
            case 2:
                return MapScreenKt.onDealerListingSelected((MapViewModel) first, (l1_2) second, (ApiDealerListing) o);
            case 3:
                return MapScreenKt.completeSaveCallback((zd.c_2) first, (l1_2) second, (Boolean) o);
            default:
                return MapScreenKt.createLeafletWebView((zd.c_2) first, (e_2) second, (Context) o);
        }
    }

    /**
     * This has the same effect as the general constructor called with selector 1, the callback as
     * first and the list as second.
     */
    public MapValueRouter(List list, zd.c_2 callback) {
        selector = 1;
        second = list;
        first = callback;
    }
}
