/*
 * Pairs two captured objects, owner and payload, with a variant so a button can run one of seven
 * actions: publishing bulk rows, confirming a bulk step, deleting selected listings, opening a
 * URI, opening a hub tool, selecting a watchable material or selecting a pickup. Each branch casts
 * owner and payload to its own types, so they must be passed in the order that branch reads them.
 * The second constructor fixes variant 1 and takes its arguments in the reverse order of the slots
 * they fill.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.WatchableMaterial;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.viewmodel.ValuationViewModel;

public final class PairAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final Object owner;
    public final Object payload;

    /**
     * Owner comes before payload: for example, new PairAction(3, context, uriString) sets owner to
     * the Context and payload to the String, as openUri reads them.
     */
    public PairAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt$BulkListingScreen$3.publish((ValuationViewModel) this.owner, (Function0) this.payload);
                break;
            case 1:
                result = ListingToolsScreensKt$BulkListingScreen$5.confirm((Function0) this.payload, (MutableState) this.owner);
                break;
            case 2:
                result = ListingToolsScreensKt$ManageListingsScreen$4$1$3$1$3.deleteSelected((ValuationViewModel) this.owner, (List) this.payload);
                break;
            case 3:
                result = PlannerAnalyticsScreensKt$PickupCard$2.openUri((Context) this.owner, (String) this.payload);
                break;
            case 4:
                result = ProHubScreenKt$HubContent$1$4$1.openTool((Function1) this.owner, (ToolRow) this.payload);
                break;
            case 5:
                result = WatchlistNetworkScreensKt$AddWatchDialog$3.selectMaterial((WatchableMaterial) this.owner, (MutableState) this.payload);
                break;
            // Variant 6 and any unlisted value select a pickup, casting owner to Function1 and
            // payload to PlannedPickup.
            default:
                result = PlannerAnalyticsScreensKt.selectPickup((Function1) this.owner, (PlannedPickup) this.payload);
                break;
        }
        return result;
    }

    /**
     * The Function0 given first is stored as payload and the state as owner, matching case 1,
     * which calls confirm with payload then owner.
     */
    public PairAction(Function0 function0, MutableState mutableState) {
        this.variant = 1;
        this.payload = function0;
        this.owner = mutableState;
    }
}
