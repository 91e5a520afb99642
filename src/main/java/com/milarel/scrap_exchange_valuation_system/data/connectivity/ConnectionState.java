package com.milarel.scrap_exchange_valuation_system.data.connectivity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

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
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
