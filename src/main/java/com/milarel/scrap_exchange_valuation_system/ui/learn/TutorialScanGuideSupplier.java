/*
 * Opens a captured tutorial through a captured click callback, using the hub's routine for kind 0
 * and the scan guide routine for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial;

import ld.Function0;

public final class TutorialScanGuideSupplier implements Function0 {
    // Selects which screen opens the tutorial.
    public final int kind;
    public final ld.Function1 onTutorialClick;
    public final Tutorial tutorial;

    public TutorialScanGuideSupplier(ld.Function1 onTutorialClick, Tutorial tutorial, int kind) {
        this.kind = kind;
        this.onTutorialClick = onTutorialClick;
        this.tutorial = tutorial;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LearnHubScreenKt$HubContent$2$1$5.openTutorial(onTutorialClick, tutorial);
            // Every kind other than 0 uses the scan guide path.
            default:
                return ScanGuidesKt.openTutorial(onTutorialClick, tutorial);
        }
    }
}
