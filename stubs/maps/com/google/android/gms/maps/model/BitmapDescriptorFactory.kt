// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps):
// the real one needs the Maps SDK initialised through Google Play services, which cannot run here,
// and throws otherwise. Only defaultMarker(), the member the map screen calls, is given; it hands
// back a descriptor that no map ever draws. It takes the real class's place on this build's class
// path (sources come first).
package com.google.android.gms.maps.model

import com.google.android.gms.dynamic.ObjectWrapper

object BitmapDescriptorFactory {
    @JvmStatic
    fun defaultMarker(): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap("defaultMarker"))
}
