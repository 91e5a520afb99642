/*
 * Reacts to three location events: a permission result on the marketplace, a found Location during
 * profile setup, and a permissions map during profile setup. Each event has its own constructor,
 * which fixes the case number and fills the shared fields, and invoke() casts those fields back
 * and hands them with the incoming value to the matching helper. The same fields carry different
 * objects per case, so the field names do not fit every case.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreenKt;

import java.util.Map;

import app.viewmodel.MarketViewModel;

import u1.s9_2;

import y1.a1_2;

// Shared one-argument callback for location handling; caseIndex selects which body runs.
public final class MarketLocationLambda implements ld.c_2 {
    public final int caseIndex;
    public final Object first;
    public final Context context;
    public final vd.u_2 mapHelper;
    public final Object second;
    public final a1_2 callback;
    /**
     * Holds a Geocoder in cases 1 and 2, but the MarketViewModel in case 0.
     */
    public final Object geocoder;

    /**
     * Fixes case 0; state2 and state3 go into first and second and are read back as state holders,
     * and the incoming value must be a Boolean.
     */
    public MarketLocationLambda(vd.u_2 scope, a1_2 state, Context context, MarketViewModel marketViewModel, a1_2 state2, a1_2 state3) {
        this.caseIndex = 0;
        this.mapHelper = scope;
        this.callback = state;
        this.context = context;
        this.geocoder = marketViewModel;
        this.first = state2;
        this.second = state3;
    }

    /**
     * Fixes case 1: first holds the provider and second the host state, and the incoming value
     * must be a Location.
     */
    public MarketLocationLambda(Context context, t9.a_2 provider, vd.u_2 scope, s9_2 hostState, Geocoder geocoder, a1_2 state) {
        this.caseIndex = 1;
        this.context = context;
        this.first = provider;
        this.mapHelper = scope;
        this.second = hostState;
        this.geocoder = geocoder;
        this.callback = state;
    }

    /**
     * Fixes case 2: like case 1, except first holds the source and the incoming value must be a
     * Map.
     */
    public MarketLocationLambda(aa.b_2 source, Context context, vd.u_2 scope, s9_2 hostState, Geocoder geocoder, a1_2 state) {
        this.caseIndex = 2;
        this.first = source;
        this.context = context;
        this.mapHelper = scope;
        this.second = hostState;
        this.geocoder = geocoder;
        this.callback = state;
    }

    @Override
    public final Object invoke(Object object) {
        // The constructors only produce 0, 1 or 2 and the field is final, so the default branch is
        // reached only by case 2.
        switch (this.caseIndex) {
            case 0:
                return MarketplaceScreenKt.onLocationPermissionResult$lambda$7(this.mapHelper, this.callback, this.context, (MarketViewModel) this.geocoder, (a1_2) this.first, (a1_2) this.second, (Boolean)object);
            case 1:
                return ProfileSetupScreenKt.onLocationFound((Context)this.context, (t9.a_2) this.first, (vd.u_2)this.mapHelper, (s9_2) this.second, (Geocoder) this.geocoder, (a1_2)this.callback, (Location)object);
            default:
                return ProfileSetupScreenKt.onPermissionsResult((aa.b_2) this.first, (Context) this.context, (vd.u_2)this.mapHelper, (s9_2) this.second, (Geocoder) this.geocoder, (a1_2)this.callback, (Map)object);
        }
    }
}
