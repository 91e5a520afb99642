/*
 * Wraps one target object as a no-argument action: variants 0 and 1 cast it to Function1 and pass
 * it to the hub's primary or secondary open function, while any other variant casts it to m_2 and
 * launches the picker. The cast is checked only when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import app.backpress.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HubAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final Object target;

    public HubAction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = ProHubScreenKt.openPrimary((Function1) this.target);
                break;
            case 1:
                result = ProHubScreenKt.openSecondary((Function1) this.target);
                break;
            default:
                result = ListingToolsScreensKt.launchPicker((m_2) this.target);
                break;
        }
        return result;
    }
}
