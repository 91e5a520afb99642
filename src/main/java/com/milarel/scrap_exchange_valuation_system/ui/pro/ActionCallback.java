/*
 * Wraps one Compose MutableState as a no-argument callback whose variant picks one of fourteen
 * dialog show, hide, confirm or reset functions on the listing-tools and watchlist/network
 * screens. The constructor stores the state once, and every invoke call forwards that same state
 * to the chosen function and returns its result unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    /**
     * The state handed to whichever function the variant selects; invoke never replaces it, so
     * repeated calls act on the same state object.
     */
    public final MutableState state;

    public ActionCallback(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Object result;
        // The state is passed on without any check of its type or value; only the variant decides
        // the branch.
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt$BulkListingScreen$6.dismiss(this.state);
                break;
            case 1:
                result = ListingToolsScreensKt$ManageListingsScreen$3$1.dismiss(this.state);
                break;
            case 2:
                result = ListingToolsScreensKt$ManageListingsScreen$7.dismiss(this.state);
                break;
            case 3:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$4$3.dismiss(this.state);
                break;
            case 4:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$5$3.dismiss(this.state);
                break;
            case 5:
                result = WatchlistNetworkScreensKt$WatchlistScreen$3.openDialog(this.state);
                break;
            case 6:
                result = WatchlistNetworkScreensKt$WatchlistScreen$4.dismiss(this.state);
                break;
            case 7:
                result = ListingToolsScreensKt.hideDialog(this.state);
                break;
            case 8:
                result = ListingToolsScreensKt.showDialog(this.state);
                break;
            case 9:
                result = WatchlistNetworkScreensKt.openDialog(this.state);
                break;
            case 10:
                result = WatchlistNetworkScreensKt.closeDialog(this.state);
                break;
            case 11:
                result = WatchlistNetworkScreensKt.openConfirm(this.state);
                break;
            case 12:
                result = WatchlistNetworkScreensKt.closeConfirm(this.state);
                break;
            // Example: a callback built with variant 13, or 99, lands here and resets through
            // WatchlistNetworkScreensKt rather than raising an error.
            default:
                result = WatchlistNetworkScreensKt.resetState(this.state);
                break;
        }
        return result;
    }
}
