/*
 * Wraps two health renderers as a Function2 over a Composer and an Integer. The single stored
 * object is a MarketplaceHealth for kind 0 and a HealthAlert otherwise. invoke casts it to match
 * before passing it, flags and the received integer to the renderer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.HealthAlert;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketplaceHealth;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class GuardianHealthComposable implements Function2 {

    public final Object health;
    public final int flags;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * The type of alert must agree with kind, because the cast happens in invoke when the callback
     * runs, not here.
     */
    public GuardianHealthComposable(int flags, int kind, Object alert) {
        this.kind = kind;
        this.flags = flags;
        this.health = alert;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer2 = (Composer) object;
        // Unboxes the second argument, so a null here throws NullPointerException.
        int n2 = (Integer) object2;
        switch (n) {
            case 0: {
                MarketplaceHealth h = (MarketplaceHealth) this.health;
                return GuardianHomeScreensKt.invokeHealthContent(h, this.flags, composer2, n2);
            }
            default: {
                HealthAlert h = (HealthAlert) this.health;
                return GuardianHomeScreensKt.invokeAlertBanner(h, this.flags, composer2, n2);
            }
        }
    }
}
