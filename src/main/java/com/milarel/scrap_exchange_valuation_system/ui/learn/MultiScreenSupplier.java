/*
 * Bundles three captured values into a no-argument action for the event detail, event proposal,
 * certificate share, material dropdown, report dialog and selection notice routines. invoke casts
 * the untyped fields to what kind expects and calls that routine. A caller that pairs kind with
 * the wrong value types gets a ClassCastException on invoke, not at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import android.content.Context;
import android.graphics.Bitmap;

import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate;

import app.viewmodel.LearnViewModel;
import app.viewmodel.LoadState;

import ld.Function0;

import u1.r3_2;

import y1.MutableState;

public final class MultiScreenSupplier implements Function0 {
    // Selects which action runs; the captured values are cast per case.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiScreenSupplier(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.launchEventAction((Context) first, (LoadState) second, (LearnViewModel) third);
            case 1:
                return EventScreensKt$ProposeEventScreen$4.onSubmit((r3_2) first, (MutableState) second, (MutableState) third);
            case 2:
                return ImpactCertificateShareKt$CertificateSheet$1.shareCertificate((Context) first, (ImpactCertificate) second, (Bitmap) third);
            case 3:
                return LearnComponentsKt$MaterialDropdown$2$5.onOptionSelected((ld.Function1) first, (String) second, (MutableState) third);
            case 4:
                {
                    MutableState firstState = (MutableState) first;
                    return LearnComponentsKt$ReportDialog$1.submitReport((ld.Function2) second, firstState, (MutableState) third);
                }
            // Every kind above 4 notifies a selection with a callback and two strings.
            default:
                return LearnComponentsKt.notifySelection((ld.Function1) first, (String) second, (String) third);
        }
    }
}
