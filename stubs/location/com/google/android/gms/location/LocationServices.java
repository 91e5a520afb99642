// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the real
// fused location client talks to Google Play services, which can't run here. Only the member the
// app calls is given; the client it hands out answers from Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
