/*
 * Holds three Object values and casts them to the types the selected case needs before calling one
 * of six targets. What the slots mean depends on the variant. Case 0 reads a Context, ContentState
 * and LearnViewModel, and case 2 reads a Context, ImpactCertificate and Bitmap. The constructor
 * checks nothing, so a mismatch between variant and values surfaces only as ClassCastException
 * when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import android.content.Context;
import android.graphics.Bitmap;

import app.callbacks2.ActivityState;

import app.viewmodel.ContentState;
import viewmodel.LearnViewModel;

import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate;

import material.DatePickerState;

import functions.Function0;
import functions.Function1;
import functions.Function2;

// No-argument callback holding three captured values; the body run is chosen by variant.
public final class LearnSupplierBundle implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public LearnSupplierBundle(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.addEventToCalendar((Context)this.first, (ContentState)this.second, (LearnViewModel)this.third);
            case 1:
                // Second and third are both ActivityState, so swapping them at construction passes
                // every cast and silently reverses their roles.
                return EventScreensKt$ProposeEventScreen$4.confirmSelectedDate((DatePickerState)this.first, (ActivityState)this.second, (ActivityState)this.third);
            case 2:
                return ImpactCertificateShareKt$CertificateSheet$1.shareCertificateFromSheet((Context)this.first, (ImpactCertificate)this.second, (Bitmap)this.third);
            case 3:
                return LearnComponentsKt$MaterialDropdown$2$5.selectItemAndCollapse((Function1)this.first, (String)this.second, (ActivityState)this.third);
            case 4:
                // The Function2 sits between the two ActivityState values here, so first and third
                // are the states.
                return LearnComponentsKt$ReportDialog$1.submitReport((ActivityState)this.first, (Function2)this.second, (ActivityState)this.third);
            default:
                // Variants 5 and above, and negative values, arrive here with two String slots.
                return LearnComponentsKt.selectMaterialFilter((Function1)this.first, (String)this.second, (String)this.third);
        }
    }
}
