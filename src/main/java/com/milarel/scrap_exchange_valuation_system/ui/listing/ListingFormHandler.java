/*
 * Serves two families of single-argument handlers, told apart by whether target is set. With a
 * target, mode 0 reports a camera ImageCaptureException to a Function0, and any other mode
 * launches a location block in a CoroutineScope with the argument as its callback. Without a
 * target, kind selects one of ten argument-only calls: semantics setup on a
 * SemanticsPropertyReceiver, handling a picked Uri, or a key or content type for an Integer item.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.net.Uri;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListingFormHandler implements Function1 {

    /**
     * kind and mode always hold the same value, because both constructors copy one code into both;
     * only the presence of target decides which switch reads it.
     */
    public final int kind;

    public final int mode;
    public final Object target;

    /**
     * A null target makes this act like the one-argument constructor with the same code; for
     * example, (4, null) handles a picked Uri instead of launching a location block.
     */
    public ListingFormHandler(int mode, Object target) { this.kind = mode; this.mode = mode; this.target = target; }

    @Override
    public final Object invoke(Object p0) {
        // This check has to come first: otherwise a target-based instance with mode 0 would run
        // the kind 0 schedule-card semantics and ignore target.
        if (target != null) {
            switch (mode) {
                case 0: { Function0 onNavQuality = (Function0) target; androidx.camera.core.ImageCaptureException exception = (androidx.camera.core.ImageCaptureException) p0; return ListingCameraKt.onCaptureDone(onNavQuality, exception); }
                default: { kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) target; Function1 callback = (Function1) p0; return ListingFormComponentsKt.launchLocationBlock(scope, callback); }
            }
        }
        switch (kind) {
            case 0:
                return ListingFormComponentsKt$ListingScheduleCard$1.applySemantics((SemanticsPropertyReceiver) p0);

            case 1:
                return ListingFormComponentsKt$ManualLocationPicker$1$2.applySemantics((SemanticsPropertyReceiver) p0);

            case 2:
                return StartSellingScreenKt$StartSellingScreen$2.applySemantics((SemanticsPropertyReceiver) p0);

            case 3:
                return CreateListingScreenKt.applyHeaderSemantics((SemanticsPropertyReceiver) p0);

            case 4:
                return CreateListingScreenKt.handlePickedUri((Uri) p0);

            case 5:
                return CreateListingScreenKt.applySheetSemantics((SemanticsPropertyReceiver) p0);

            case 6:
                return ListingCameraKt.describeTakePhotoAction((SemanticsPropertyReceiver) p0);

            case 7:
                return ListingFormComponentsKt.applyPanelSemantics((SemanticsPropertyReceiver) p0);

            case 8:
                return MyListingsScreenKt.listingItemKey((Integer) p0);

            // Codes 9 and above, and negative codes, return the content type for the Integer
            // argument.
            default:
                return MyListingsScreenKt.listingItemContentType((Integer) p0);
        }
    }

    public ListingFormHandler(int kind) {

        this.kind = kind;
        this.mode = kind;
        this.target = null;
    }
}
