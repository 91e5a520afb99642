package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import androidx.datastore.preferences.protobuf.l1_2;

import app.ui.compose2.ea_2;
import app.ui.compose2.l7_2;
import app.ui.compose2.x8_2;
import app.ui.compose2.y6_2;

import app.core.ue_2;

/** The kinds of problem a user can describe. */
public enum ProblemKind {
    /**
     * The declaration order sets the order of values() and getEntries(). Each icon is fetched by
     * one call when the enum is first initialised, and that same value is returned by every later
     * getIcon().
     */
    APP ("The app isn't working",   "Something crashed, froze, or didn't do what you expected", l1_2.c()),
    DEAL ("A deal or pickup",        "Wrong weight, payment, or how a pickup went",              y6_2.c()),
    PERSON  ("A person",                "Rude, suspicious, a scam, or a fake account",             x8_2.b()),
    LISTING ("A listing",               "Fake, wrong price or photos, or not allowed",              l7_2.a()),
    SAFETY  ("I feel unsafe",        "Threats, or something happened at a pickup",              ea_2.a());

    private static final td.a_2 $ENTRIES = ue_2.a(values());
    /**
     * label is the short heading and detail the longer line. Both are fixed per constant and
     * cannot change at runtime.
     */
    private final String label;
    private final String detail;
    private final b3.f_2 icon;

    ProblemKind(String label, String detail, b3.f_2 icon) {
        this.label = label;
        this.detail = detail;
        this.icon = icon;
    }

    public static td.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDetail() {
        return detail;
    }

    public final b3.f_2 getIcon() {
        return icon;
    }
}
