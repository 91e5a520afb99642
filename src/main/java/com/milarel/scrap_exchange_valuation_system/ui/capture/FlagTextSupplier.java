/*
 * Carries a boolean, one loosely typed value and an a1_2 state for one of two no-argument calls.
 * Id 0 calls selectManualMaterialChip, where value must be a String. Any other id calls
 * updateFlashMode, where value must be a z0_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.a_2;

import y1.a1_2;
import y1.z0_2;

public final class FlagTextSupplier implements a_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final boolean flag;
    public final Object value;
    public final a1_2 state;

    /**
     * The id is the last argument. The state is passed through unchanged to whichever call runs.
     */
    public FlagTextSupplier(boolean z, Object obj, a1_2 mutableState, int i) {
        this.id = i;
        this.flag = z;
        this.value = obj;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CaptureScreenKt$CaptureScreen$7$10$1$2$1.selectManualMaterialChip(this.flag, (String) this.value, this.state);
            default:
                return CaptureScreenKt.updateFlashMode(this.flag, (z0_2) this.value, this.state);
        }
    }
}
