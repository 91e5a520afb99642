/*
 * Bundles five no-argument callbacks used by the capture, smart-capture and cropper screens into
 * one class. The id chosen at construction decides which static helper invoke() forwards to, and
 * first and second hold that helper's two arguments. invoke casts the stored objects without
 * checking them, so each caller must pair the id with matching argument types.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.MaterialSuggestion;

import app.launcher.n_2;

import ld.a_2;
import ld.c_2;

import y1.a1_2;

public final class CaptureActionSupplier implements a_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final Object first;
    public final Object second;

    public CaptureActionSupplier(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 pick their own case. Any other id, including 4 and negatives, reaches the
        // default branch, which casts first to c_2 and second to MaterialSuggestion.
        switch (this.id) {
            case 0:
                return CaptureScreenKt$CaptureScreen$7$10$1$1$1.selectReferenceChip((ReferenceObject) this.first, (a1_2) this.second);
            case 1:
                return SmartCaptureScreenKt$SmartCaptureScreen$1$2.resetAndNavigateBack((SmartCaptureViewModel) this.first, (a_2) this.second);
            case 2:
                return CaptureScreenKt.launchCameraPermission((n_2) this.first, (String[]) this.second);
            case 3:
                // Passes second before first, the reverse of every other case.
                return ImageCropperScreenKt.rotateAndResetCrop((a1_2) this.second, (a1_2) this.first);
            default:
                return SmartCaptureScreenKt.suggestionItemAction((c_2) this.first, (MaterialSuggestion) this.second);
        }
    }

    /**
     * Fixes id at 3, so invoke runs rotateAndResetCrop with secondState as its first argument and
     * firstState as its second.
     */
    public CaptureActionSupplier(a1_2 secondState, a1_2 firstState) {
        this.id = 3;
        this.second = secondState;
        this.first = firstState;
    }
}
