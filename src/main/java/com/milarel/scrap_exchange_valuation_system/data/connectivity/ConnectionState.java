package com.milarel.scrap_exchange_valuation_system.data.connectivity;

import app.core.ue_2;

import td.a_2;

/**
 * Connectivity as seen by the app:
 *
 *  - [Online] — the server can be reached.
 *  - [NoInternet] — the device has no usable network.
 *  - [ServerUnreachable] — the device has a connection but the server isn't answering.
 */
public enum ConnectionState {
    Online,
    NoInternet,
    ServerUnreachable,
    ;

    /**
     * Built once from values(). getEntries returns this same object on every call.
     */
    private static final a_2 $ENTRIES = ue_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
