/*
 * Bundles up to three captured objects with a variant so a button can run one of seven actions:
 * applying a price, scheduling a pickup reminder, saving or deleting a contact, saving an alert
 * edit, confirming a bulk batch or removing a watch. Each branch of invoke casts subject, holder
 * and owner to its own types, so the argument passed must land in the slot that branch reads. The
 * three constructors fill the slots in different orders, which matters whenever a caller is added.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.milarel.scrap_exchange_valuation_system.data.model.NetworkContact;
import com.milarel.scrap_exchange_valuation_system.data.model.PlannedPickup;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.viewmodel.BulkState;
import app.viewmodel.ValuationViewModel;

public final class CardAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final Object subject;
    public final Object holder;
    public final Object owner;

    /**
     * The second argument goes to holder and the third to owner; variant 2 reads them as two
     * MutableStates in exactly this order. When both middle arguments are statically MutableState,
     * Java prefers this overload to the Object one as more specific.
     */
    public CardAction(Object obj, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.subject = obj;
        this.holder = mutableState;
        this.owner = mutableState2;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt$ManageListingsScreen$6.applyPrice((Double) this.subject, (ValuationViewModel) this.owner, (MutableState) this.holder);
                break;
            case 1:
                result = PlannerAnalyticsScreensKt$PickupCard$2.scheduleReminder((PlannedPickup) this.subject, (Date) this.owner, (Context) this.holder);
                break;
            case 2:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$4$5.saveContact((NetworkContact) this.subject, (MutableState) this.holder, (MutableState) this.owner);
                break;
            case 3:
                result = WatchlistNetworkScreensKt$DealerNetworkScreen$5$2.deleteContact((ValuationViewModel) this.owner, (NetworkContact) this.subject, (MutableState) this.holder);
                break;
            case 4:
                {
                    Function2 function2 = (Function2) this.subject;
                    result = WatchlistNetworkScreensKt$EditAlertDialog$1.save((MutableState) this.holder, function2, (MutableState) this.owner);
                    break;
                }
            case 5:
                result = ListingToolsScreensKt.confirmBulk((BulkState) this.subject, (Function0) this.owner, (MutableState) this.holder);
                break;
            // Every variant from 6 upward, and any negative value, removes the PriceWatch in
            // subject.
            default:
                result = WatchlistNetworkScreensKt.removeWatch((ValuationViewModel) this.owner, (PriceWatch) this.subject, (MutableState) this.holder);
                break;
        }
        return result;
    }

    /**
     * Here the second argument goes to owner and the third to holder, the reverse of the
     * MutableState overload: for variant 1, passing (pickup, date, context) puts the Date in owner
     * and the Context in holder, as that branch reads them.
     */
    public CardAction(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.subject = obj;
        this.owner = obj2;
        this.holder = obj3;
    }

    /**
     * Puts the view model in owner, which is what variants 0, 3 and the default branch cast to
     * ValuationViewModel.
     */
    public CardAction(ValuationViewModel valuationViewModel, Object obj, MutableState mutableState, int i) {
        this.variant = i;
        this.owner = valuationViewModel;
        this.subject = obj;
        this.holder = mutableState;
    }
}
