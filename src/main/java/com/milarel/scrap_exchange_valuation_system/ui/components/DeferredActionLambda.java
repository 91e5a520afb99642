/*
 * Binds a target and a loading flag into a no-argument dismiss action for one of five dialogs. The
 * variant picks the helper that is called. The first four helpers receive the target as an Action
 * followed by the flag. The last receives the flag first and the target as an AppUpdateController.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController;
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateKt;

import ld.Action;

public final class DeferredActionLambda implements Action {
    public final int variant;
    public final boolean loading;
    /**
     * Holds an Action for variants 0 to 3 and an AppUpdateController for any other variant.
     */
    public final Object target;

    /**
     * Unlike the other lambda classes here, the variant is the first argument.
     */
    public DeferredActionLambda(int i, Object obj, boolean z) {
        this.variant = i;
        this.loading = z;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Each case returns whatever its dismiss helper returns, and the loading flag is forwarded
        // unchanged.
        switch (variant) {
            case 0:
                return AppDialogKt.dismissUnlessLoading((Action) target, loading);
            case 1:
                return PickupScreenKt.dismissPickupDialog((Action) target, loading);
            case 2:
                return PrivacySettingsScreenKt.dismissPrivacyDialog((Action) target, loading);
            case 3:
                return PaymentMethodsScreenKt.dismissPaymentDialog((Action) target, loading);
            // Any variant other than 0 to 3 lands here, and its argument order is reversed
            // compared with the other cases.
            default:
                {
                    AppUpdateController controller = (AppUpdateController) target;
                    return AppUpdateKt.dismissUpdateDialog(loading, controller);
                }
        }
    }
}
