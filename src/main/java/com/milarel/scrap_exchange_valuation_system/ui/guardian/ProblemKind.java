/*
 * Five problem kinds, each carrying a short label, a longer detail line and an outlined Material
 * icon, read back through getters. The icons are looked up from Icons.Outlined.INSTANCE once, when
 * the enum class initializes. getEntries returns the constants in declaration order: APP, DEAL,
 * PERSON, LISTING, SAFETY.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.BugReportKt;
import androidx.compose.material.icons.outlined.LocalShippingKt;
import androidx.compose.material.icons.outlined.PersonKt;
import androidx.compose.material.icons.outlined.SellKt;
import androidx.compose.material.icons.outlined.ShieldKt;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The kinds of problem a user can describe. */
public enum ProblemKind {
    /**
     * Arguments run label, detail, icon; swapping the two strings swaps what getLabel and
     * getDetail return.
     */
    APP ("The app isn't working",   "Something crashed, froze, or didn't do what you expected", BugReportKt.getBugReport(Icons.Outlined.INSTANCE)),
    DEAL ("A deal or pickup",        "Wrong weight, payment, or how a pickup went",              LocalShippingKt.getLocalShipping(Icons.Outlined.INSTANCE)),
    PERSON  ("A person",                "Rude, suspicious, a scam, or a fake account",             PersonKt.getPerson(Icons.Outlined.INSTANCE)),
    LISTING ("A listing",               "Fake, wrong price or photos, or not allowed",              SellKt.getSell(Icons.Outlined.INSTANCE)),
    SAFETY  ("I feel unsafe",        "Threats, or something happened at a pickup",              ShieldKt.getShield(Icons.Outlined.INSTANCE));

    private static final kotlin.enums.EnumEntries<ProblemKind> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    /**
     * These fields are final and set only by the constructor, so each constant keeps the same text
     * and icon for the life of the process.
     */
    private final String label;
    private final String detail;
    private final ImageVector icon;

    ProblemKind(String label, String detail, ImageVector icon) {
        this.label = label;
        this.detail = detail;
        this.icon = icon;
    }

    public static kotlin.enums.EnumEntries<ProblemKind> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDetail() {
        return detail;
    }

    public final ImageVector getIcon() {
        return icon;
    }
}
