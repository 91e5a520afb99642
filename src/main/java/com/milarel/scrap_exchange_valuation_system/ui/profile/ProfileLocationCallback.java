/*
 * Casts its single argument to a Location and resolves it to an address through the stored
 * Geocoder, passing the scope, host state and callback along. ProfileSuccessListener casts its
 * stored callback to this class for any indicator other than 0.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import android.location.Geocoder;
import android.location.Location;

import app.callbacks2.l1_2;

import je.z;

import y1.r9_2;

public final class ProfileLocationCallback implements zd.c_2 {
    public final z first;
    public final r9_2 second;
    public final Geocoder geocoder;
    public final l1_2 third;

    @Override
    public final Object invoke(Object obj) {
        l1_2 gcallback = this.third;
        Location data = (Location) obj;
        return ProfileSetupScreenKt.resolveAddress(first,second,geocoder,gcallback,data);
    }

    public ProfileLocationCallback(z scope, r9_2 hostState, Geocoder loc, l1_2 selfSign) {
        this.first = scope;
        this.second = hostState;
        this.geocoder = loc;
        this.third = selfSign;
    }


}
