/*
 * Packs one of four single-argument callbacks behind one Function1, each carrying six stored
 * values. The callbacks are a favorites-screen section, a location-permission answer in the
 * marketplace, a location fix in profile setup, and a permissions-result map in profile setup. The
 * constructor takes the six values and then the kind. invoke casts the six slots and its argument
 * to the types of the chosen call and forwards them in slot order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.ui.market.MarketplaceScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreenKt;

import ui.lambdas.u_2;

import java.util.Map;

import je.CoroutineScope;

import app.viewmodel.FavoritesListState;
import app.viewmodel.MarketViewModel;

import y1.r9_2;

import zd.Function0;
import zd.Function1;

public final class LocationRequestCallback implements Function1 {
    // Selects which of the wrapped calls invoke performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The kind comes last here, and nothing checks the values against it, so a mismatch only shows
     * up as a ClassCastException inside invoke.
     */
    public LocationRequestCallback(Object first, Object second, Object third, Object fourth,
                                         Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                Boolean flag = (Boolean)this.first;
                FavoritesListState listState = (FavoritesListState)this.second;
                Function1 function1 = (Function1)this.third;
                Function1 function12 = (Function1)this.fourth;
                Function1 function13 = (Function1)this.fifth;
                Function0 function0 = (Function0)this.sixth;
                // For kind 0 the argument must be a u_2 value, passed last.
                u_2 scope = (u_2)object;
                return FavoritesScreenKt.favoritesScreenSection(flag, listState, function1, function12,
                        function13, function0, scope);
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope)this.first;
                l1_2 state = (l1_2)this.second;
                Context context = (Context)this.third;
                MarketViewModel viewModel = (MarketViewModel)this.fourth;
                l1_2 state2 = (l1_2)this.fifth;
                l1_2 state3 = (l1_2)this.sixth;
                // The argument arrives as a Boolean and is forwarded boxed, together with three
                // l1_2 values and the scope, context and view model.
                Boolean granted = (Boolean)object;
                return MarketplaceScreenKt.onLocationPermission(coroutineScope, state, context, viewModel,
                        state2, state3, granted);
            }
            case 2: {
                Context context = (Context)this.first;
                ga.a_2 client = (ga.a_2)this.second;
                CoroutineScope coroutineScope = (CoroutineScope)this.third;
                r9_2 hostState = (r9_2)this.fourth;
                Geocoder geocoder = (Geocoder)this.fifth;
                l1_2 state = (l1_2)this.sixth;
                // The argument here is an android.location.Location, passed last after the six
                // stored values.
                Location location = (Location)object;
                return ProfileSetupScreenKt.onLocationFix(context, client, coroutineScope, hostState, geocoder,
                        state, location);
            }
        }
        // Every kind outside 0 to 2 lands here and expects a Map argument; the first slot holds an
        // na.b_2 value instead of the Context of kind 2, while slots three to six match kind 2.
        na.b_2 permissions = (na.b_2)this.first;
        Context context = (Context)this.second;
        CoroutineScope coroutineScope = (CoroutineScope)this.third;
        r9_2 hostState = (r9_2)this.fourth;
        Geocoder geocoder = (Geocoder)this.fifth;
        l1_2 state = (l1_2)this.sixth;
        Map map = (Map)object;
        return ProfileSetupScreenKt.onPermissionsResult(permissions, context, coroutineScope, hostState,
                geocoder, state, map);
    }
}
