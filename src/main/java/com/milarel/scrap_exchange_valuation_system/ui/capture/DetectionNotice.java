package com.milarel.scrap_exchange_valuation_system.ui.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Notices about live material detection, each with its message. */
public enum DetectionNotice {
    /** No signed-in session. */
    SIGNED_OUT("Sign in to see what the camera is looking at."),
    /** No network connection. */
    NO_INTERNET(
            "No internet connection. Check your network and try again."),
    /** The backend can't be reached. */
    UNREACHABLE(
            "Can't reach Scrap Exchange right now. Please try again in a moment."),
    /** Material detection is unavailable. */
    AI_UNAVAILABLE(MaterialDetectionCopy.UNAVAILABLE),
    /** Material detection is still starting up. */
    AI_LOADING(MaterialDetectionCopy.LOADING);

    private static final EnumEntries<DetectionNotice> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String message;

    /**
     * Messages are literal English text rather than string resources, so they are not translated.
     */
    DetectionNotice(String message) {
        this.message = message;
    }

    public static EnumEntries<DetectionNotice> getEntries() {
        return $ENTRIES;
    }

    /**
     * The two AI notices return the MaterialDetectionCopy strings, so editing those changes these
     * messages too.
     */
    public final String getMessage() {
        return message;
    }
}
