/*
 * Binds one MutableState to an input handler: the variant picks a tab selection, a text change in
 * the add-watch or edit-alert dialog, a dealer name or phone edit, or a favourite toggle, and
 * invoke forwards the state and the event value to that function. Most variants take a String;
 * variant 0 takes an Integer and variant 5 a Boolean.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class TextEventLambda implements Function1 {
    // Selects which handler invoke runs.
    public final int variant;
    public final MutableState state;

    public TextEventLambda(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                // Only this branch passes the event value before the state.
                result = PlannerAnalyticsScreensKt$AnalyticsContent$1$3$1.selectTab((Integer) obj, this.state);
                break;
            case 1:
                result = WatchlistNetworkScreensKt$AddWatchDialog$3.changeTarget(this.state, (String) obj);
                break;
            case 2:
                result = WatchlistNetworkScreensKt$AddWatchDialog$3.changeNote(this.state, (String) obj);
                break;
            case 3:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.changeName(this.state, (String) obj);
                break;
            case 4:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.changePhone(this.state, (String) obj);
                break;
            case 5:
                // The Boolean is unboxed, so a null value throws NullPointerException.
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.toggleFavourite(this.state, ((Boolean) obj).booleanValue());
                break;
            case 6:
                result = WatchlistNetworkScreensKt$EditAlertDialog$4.changeTarget(this.state, (String) obj);
                break;
            // Variant 7 and any unlisted value change the threshold.
            default:
                result = WatchlistNetworkScreensKt$EditAlertDialog$4.changeThreshold(this.state, (String) obj);
                break;
        }
        return result;
    }
}
