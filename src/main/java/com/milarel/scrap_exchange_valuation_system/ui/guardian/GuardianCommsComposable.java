/*
 * Wraps two composable renderers as a Function2 that takes a Composer and an Integer. Both kinds
 * forward the same view model, the two callbacks and flags. Kind 0 renders the comms screen, and
 * any other value renders the announcements admin screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.viewmodel.GuardianViewModel;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuardianCommsComposable implements Function2 {

    public final GuardianViewModel scope;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    /**
     * Passed unchanged to the renderer, ahead of the Composer and the integer received at
     * invocation.
     */
    public final int flags;
    // Picks the body that invoke runs.
    public final int kind;

    public GuardianCommsComposable(GuardianViewModel viewModel, Function0 onPrimary, Function0 onSecondary, int flags, int kind) {
        this.kind = kind;
        this.scope = viewModel;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer2 = (Composer) object;
        // Unboxes the second argument, so a null here throws NullPointerException.
        int n2 = (Integer) object2;
        switch (n) {
            case 0: {
                return CommsScreensKt.renderCommsScreen(this.scope, this.onPrimary, this.onSecondary, this.flags, composer2, n2);
            }
            default: {
                return CommsScreensKt.renderAnnouncementsAdminScreen(this.scope, this.onPrimary, this.onSecondary, this.flags, composer2, n2);
            }
        }
    }
}
