/*
 * Wraps one navigation callback so that each hub entry can run its own ActivityHubScreenKt helper
 * with no arguments. The kind picks the helper, and every branch passes the same stored
 * onNavigate.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

public final class HubNavigationAction implements ld.a_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final ld.c_2 onNavigate;

    public HubNavigationAction(ld.c_2 onNavigate, int i) {
        this.kind = i;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt$HubContent$1$1$1$1.navigate(this.onNavigate);
            case 1:
                return ActivityHubScreenKt$HubContent$1$1$11.navigate(this.onNavigate);
            case 2:
                return ActivityHubScreenKt$HubContent$1$1$6.navigate(this.onNavigate);
            case 3:
                // Kinds 2 and 3 both use the $6 helper class, but kind 3 calls its
                // navigateAlternate method.
                return ActivityHubScreenKt$HubContent$1$1$6.navigateAlternate(this.onNavigate);
            case 4:
                return ActivityHubScreenKt$HubContent$1$1$7.navigate(this.onNavigate);
            case 5:
                return ActivityHubScreenKt$HubContent$1$1$8.navigate(this.onNavigate);
            // Kind 6 and any value outside 0 to 5 end here.
            default:
                return ActivityHubScreenKt$HubContent$1$1$9.navigate(this.onNavigate);
        }
    }
}
