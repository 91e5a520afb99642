package com.milarel.scrap_exchange_valuation_system.data.connectivity;

/**
 * User-facing text for the offline and server-unreachable cases.
 */
public final class OfflineCopy {
    /**
     * These strings are compile-time constants, so Java copies them into each caller. An edit only
     * reaches callers that are recompiled.
     */
    public static final int $stable = 0;

    /**
     * ERROR_UNREACHABLE and ACTION_UNREACHABLE hold the same text but are separate constants.
     * Changing one leaves the other as it is.
     */
    public static final OfflineCopy INSTANCE = new OfflineCopy();

    /**
     * The constructor is private, so INSTANCE is the only object.
     */
    private OfflineCopy() {
    }

    /** Banner line when the device is connected but the server can't be reached. */
    public static final String BANNER_UNREACHABLE = "Can't reach Scrap Exchange right now. We'll keep trying.";

    /** Banner line when the device has no connection at all. */
    public static final String BANNER_NO_INTERNET = "No internet connection. Showing saved data.";

    /** Shown when the connection comes back. */
    public static final String BANNER_BACK_ONLINE = "Back online";

    /** Error for a failed request while the server can't be reached. */
    public static final String ERROR_UNREACHABLE = "Can't reach Scrap Exchange right now. Please try again in a moment.";

    /** Error for a failed request while offline. */
    public static final String ERROR_NO_INTERNET = "No internet connection. Check your network and try again.";

    /** Shown when an action needs the server but it can't be reached. */
    public static final String ACTION_UNREACHABLE = "Can't reach Scrap Exchange right now. Please try again in a moment.";

    /** Shown when an action needs the network but the device is offline. */
    public static final String ACTION_NO_INTERNET = "You're offline. Connect to the internet to do this.";

    /** Label for a chat message waiting to be sent. */
    public static final String CHAT_WAITING = "Waiting to send";

    /** Shown when a chat message is queued while offline. */
    public static final String CHAT_QUEUED = "You're offline. Your message will be sent when you're back online.";
}
