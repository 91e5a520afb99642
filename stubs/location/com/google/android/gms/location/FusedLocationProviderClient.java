// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location):
// the real client fuses positions inside Google Play services, which can't run here. This one keeps
// the two members the app calls and answers them from Android's own LocationManager: the newest fix
// of the enabled providers, or one fresh fix from the provider that fits the asked priority.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class FusedLocationProviderClient {
    /** A fix no older than this answers a current-location request at once (the fused client's default). */
    private static final long MAX_AGE_NANOS = 60_000_000_000L;

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any enabled provider has, or null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newest(manager.getProviders(true)));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * A fix from the provider that fits [priority] (GPS first for high accuracy, else the network): its
     * cached one when recent, else the next one it reports. Null when location is off.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        List<String> order = priority == Priority.PRIORITY_HIGH_ACCURACY
                ? List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                : List.of(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER);
        String provider = null;
        for (String p : order) if (manager.getAllProviders().contains(p) && manager.isProviderEnabled(p)) { provider = p; break; }
        if (provider == null) return Tasks.forResult(null);
        try {
            Location cached = manager.getLastKnownLocation(provider);
            if (cached != null && SystemClock.elapsedRealtimeNanos() - cached.getElapsedRealtimeNanos() <= MAX_AGE_NANOS)
                return Tasks.forResult(cached);
            // Cancelling the token cancels the task and stops the request.
            TaskCompletionSource<Location> result = new TaskCompletionSource<>(token);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    result.trySetResult(location);
                }
            };
            token.onCanceledRequested(() -> manager.removeUpdates(listener));
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            return result.getTask();
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private Location newest(List<String> providers) {
        Location best = null;
        for (String p : providers) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (best == null || l.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) best = l;
        }
        return best;
    }
}
