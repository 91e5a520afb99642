/*
 * Turns a single-argument invoke into one of three handlers, each given the stored callback and
 * state plus the argument cast per kind: a boolean for the schedule toggle (0), a Uri for a picked
 * photo (1), or a File for a captured photo (any other kind).
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.net.Uri;

import app.callbacks2.l1_2;

import java.io.File;

import zd.c_2;

public final class CaptureResultHandler implements c_2 {

    public final l1_2 state;

    public final c_2 callback;

    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // The boolean cast unboxes the argument, so a null here throws
                // NullPointerException.
                return ListingFormComponentsKt$ListingScheduleCard$1.onScheduleToggled(callback, state, (boolean) p0);

            case 1:
                return CreateListingScreenKt.onPhotoPicked(callback, state, (Uri) p0);

            default:
                return ListingCameraKt.onPhotoCaptured(callback, state, (File) p0);
        }
    }

    public CaptureResultHandler(c_2 callback, l1_2 state, int kind) {

        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }
}
