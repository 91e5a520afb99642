package com.milarel.scrap_exchange_valuation_system.core.usage;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * The fixed set of usage analytics events. [wire] is the name each event is recorded under.
 */
public enum UsageEvent {
    /** The app was opened. */
    APP_OPEN("app_open"),

    /** A new account finished sign-up. */
    SIGNUP_COMPLETED("signup_completed"),

    /** A scan was started. */
    SCAN_STARTED("scan_started"),

    /** A scan was completed. */
    SCAN_COMPLETED("scan_completed"),

    /** A listing was started. */
    LISTING_STARTED("listing_started"),

    /** A listing was published. */
    LISTING_PUBLISHED("listing_published"),

    /** An offer was sent. */
    OFFER_SENT("offer_sent"),

    /** An offer was accepted. */
    OFFER_ACCEPTED("offer_accepted"),

    /** A pickup was scheduled. */
    PICKUP_SCHEDULED("pickup_scheduled"),

    /** A deal was completed. */
    DEAL_COMPLETED("deal_completed");

    /**
     * Built once from values(). getEntries returns this same object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Changing a wire string records later events under a new name. The constant's Java name can
     * change without that effect.
     */
    private final String wire;

    UsageEvent(String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWire() {
        return wire;
    }
}
