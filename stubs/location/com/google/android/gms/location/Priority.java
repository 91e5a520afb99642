// Stand-in for com.google.android.gms.location.Priority (play-services-location): the two request
// priorities the app names, with the real library's values.
package com.google.android.gms.location;

public final class Priority {
    private Priority() {}

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
}
