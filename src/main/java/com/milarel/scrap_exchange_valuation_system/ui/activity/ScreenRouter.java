/*
 * Stores four argument slots, a changed int and a variant, and acts as a two-argument callback
 * taking a Composer and a boxed int. invoke casts each slot to the parameter type the chosen
 * function needs and passes them with changed and both callback arguments. The five constructors
 * differ only in which parameter lands in which slot, so a caller must pick the overload whose
 * layout matches that variant's casts. Variants 0 to 16 each call one function; every other value
 * reaches the lifecycle observer branch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.net.Uri;

import androidx.compose.runtime.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustSummary;
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService;
import com.milarel.scrap_exchange_valuation_system.ui.capture.ImageCropperScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.components.MaterialVisualsKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianHomeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.StaffGateKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.QaScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ListingToolsScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistNetworkScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreenKt;

import effects.LifecycleEffects;

import java.io.File;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.viewmodel.AccountViewModel;
import viewmodel.ActivityViewModel;
import app.viewmodel.BulkRow;
import app.viewmodel.LearnViewModel;
import app.viewmodel.TrustViewModel;

/* variant1 selects which screen function is called with the stored arguments. */
public final class ScreenRouter implements Function2 {
    /**
     * Slot one holds the subject value in every branch, such as a view model, list, file, offer or
     * flag.
     */
    public final Object first;
    /**
     * Slot two holds a Function0 in most branches, a String in variant 5, a Function1 in variant
     * 12 and an uncast value passed straight through in the default branch.
     */
    public final Object second;
    /**
     * Slot three varies most: a Function0, String, Function1, List or androidx.lifecycle.v_2,
     * depending on the variant.
     */
    public final Object third;
    /**
     * Slot four holds a callback of arity 0, 1 or 2 in most branches, an ld.f_2 in variant 10 and
     * a Double in variant 5.
     */
    public final Object fourth;
    public final int variant1;
    /**
     * Variants 0 to 16 pass this through as is; only the default branch ORs in 1 and transforms it
     * first.
     */
    public final int changed;

    /**
     * The only constructor that takes its ints first and leaves every slot as plain Object,
     * filling slots one to four in parameter order, so variant 5, with a Double in slot four, can
     * be built only here. As in every constructor, the first int is changed and the second the
     * variant: (0, 5, a, b, c, d) calls guardianSummaryRestart with changed 0.
     */
    public ScreenRouter(int i, int i10, Object obj, Object obj2, Object obj3, Object obj4) {
        this.variant1 = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    /**
     * Takes the slot-three value before the Function0: the second parameter goes to slot three,
     * the Function0 to slot two and the Function to slot four.
     */
    public ScreenRouter(Object obj, Object obj2, Function0 action, Function function, int i, int i10) {
        this.variant1 = i10;
        this.first = obj;
        this.third = obj2;
        this.second = action;
        this.fourth = function;
        this.changed = i;
    }

    /**
     * Writes the String to slot three, the Function1 to slot four and the Function0 to slot two,
     * the layout that variants 3 and 4 read back.
     */
    public ScreenRouter(Object obj, String str, Function1 callback1, Function0 action, int i, int i10) {
        this.variant1 = i10;
        this.first = obj;
        this.third = str;
        this.fourth = callback1;
        this.second = action;
        this.changed = i;
    }

    /**
     * Each branch casts the first argument to Composer and the second to Integer; a slot of the
     * wrong type only fails, with ClassCastException, when invoke runs, not at construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant1) {
            case 0:
                {
                    ActivityViewModel activityViewModel = (ActivityViewModel) this.first;
                    Function0 action = (Function0) this.second;
                    Function0 action2 = (Function0) this.third;
                    Function0 action3 = (Function0) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return EarningsAnalysisScreenKt.earningsAnalysisScreenRestart(activityViewModel, action, action2, action3, this.changed, composer, intValue);
                }
            // Reads slot four before slot three, so exportSheetRestart gets the list, slot two,
            // the Function2 from slot four, then the Function0 from slot three.
            case 1:
                {
                    List list = (List) this.first;
                    Function0 action = (Function0) this.second;
                    Function2 function2 = (Function2) this.fourth;
                    Function0 action2 = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return StatementExportKt.exportSheetRestart(list, action, function2, action2, this.changed, composer, intValue);
                }
            // Slots go out in stored order, and all three callbacks must be Function0.
            case 2:
                {
                    TimelineItem item = (TimelineItem) this.first;
                    Function0 action = (Function0) this.second;
                    Function0 action2 = (Function0) this.third;
                    Function0 action3 = (Function0) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TimelineScreenKt.timelineItemRestart(item, action, action2, action3, this.changed, composer, intValue);
                }
            // Shares its layout with variant 4: the String from slot three, the Function1 from
            // slot four, then the Function0 from slot two.
            case 3:
                {
                    File file = (File) this.first;
                    String str = (String) this.third;
                    Function1 callback1 = (Function1) this.fourth;
                    Function0 action = (Function0) this.second;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return ImageCropperScreenKt.imageCropperScreenRestart(file, str, callback1, action, this.changed, composer, intValue);
                }
            // Same slot layout as variant 3, with an ApiService as the subject.
            case 4:
                {
                    ApiService apiService = (ApiService) this.first;
                    String str = (String) this.third;
                    Function1 callback1 = (Function1) this.fourth;
                    Function0 action = (Function0) this.second;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return MaterialVisualsKt.materialImageRestart(apiService, str, callback1, action, this.changed, composer, intValue);
                }
            // A null Double in slot four passes the cast and reaches guardianSummaryRestart as
            // null.
            case 5:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    String str3 = (String) this.third;
                    Double d = (Double) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return GuardianHomeScreensKt.guardianSummaryRestart(str, str2, str3, d, this.changed, composer, intValue);
                }
            // Passes slot three before slot two, so the String precedes the Function0 in the
            // staffGateRestart call.
            case 6:
                {
                    ApiService apiService = (ApiService) this.first;
                    String str = (String) this.third;
                    Function0 action = (Function0) this.second;
                    Function2 function2 = (Function2) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return StaffGateKt.staffGateRestart(apiService, str, action, function2, this.changed, composer, intValue);
                }
            // The call order is slot two, slot four, slot three: Function0, Function1, Function0.
            case 7:
                {
                    LearnViewModel learnViewModel = (LearnViewModel) this.first;
                    Function0 action = (Function0) this.second;
                    Function1 callback1 = (Function1) this.fourth;
                    Function0 action2 = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return QaScreensKt.qaScreenRestart(learnViewModel, action, callback1, action2, this.changed, composer, intValue);
                }
            case 8:
                {
                    Uri uri = (Uri) this.first;
                    Function0 action = (Function0) this.second;
                    Function0 action2 = (Function0) this.third;
                    Function1 callback1 = (Function1) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CreateListingScreenKt.photoPreviewRestart(uri, action, action2, callback1, this.changed, composer, intValue);
                }
            case 9:
                {
                    List list = (List) this.first;
                    Function0 action = (Function0) this.second;
                    Function1 callback1 = (Function1) this.third;
                    Function2 function2 = (Function2) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CreateListingScreenKt.photoListRestart(list, action, callback1, function2, this.changed, composer, intValue);
                }
            // Slot three must be a List, passed between the offer and the Function0, and slot four
            // an ld.f_2.
            case 10:
                {
                    ApiOffer offer = (ApiOffer) this.first;
                    List list = (List) this.third;
                    Function0 action = (Function0) this.second;
                    ld.f_2 function3 = (ld.f_2) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return OfferHubScreenKt.offerCardRestart(offer, list, action, function3, this.changed, composer, intValue);
                }
            // Variants 11 and 13 both lead with slot four, then pass slots two and three.
            case 11:
                {
                    BulkRow bulkRow = (BulkRow) this.first;
                    Function1 callback1 = (Function1) this.fourth;
                    Function0 action = (Function0) this.second;
                    Function0 action2 = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return ListingToolsScreensKt.bulkRowRestart(bulkRow, callback1, action, action2, this.changed, composer, intValue);
                }
            // The only branch that casts slot two to Function1; it passes two pairs of String and
            // Function1 in stored order.
            case 12:
                {
                    String str = (String) this.first;
                    Function1 callback1 = (Function1) this.second;
                    String str2 = (String) this.third;
                    Function1 callback12 = (Function1) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return WatchlistNetworkScreensKt.labeledFieldRestart(str, callback1, str2, callback12, this.changed, composer, intValue);
                }
            // Same slot order as variant 11, but slot four must be a Function2.
            case 13:
                {
                    PriceWatch watch = (PriceWatch) this.first;
                    Function2 function2 = (Function2) this.fourth;
                    Function0 action = (Function0) this.second;
                    Function0 action2 = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return WatchlistNetworkScreensKt.priceWatchCardRestart(watch, function2, action, action2, this.changed, composer, intValue);
                }
            // Variants 14 and 15 share variant 7's order: slot two, slot four, slot three.
            case 14:
                {
                    AccountViewModel accountViewModel = (AccountViewModel) this.first;
                    Function0 action = (Function0) this.second;
                    Function1 callback1 = (Function1) this.fourth;
                    Function0 action2 = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return AccountStatusScreenKt.accountStatusScreenRestart(accountViewModel, action, callback1, action2, this.changed, composer, intValue);
                }
            case 15:
                {
                    TrustViewModel trustViewModel = (TrustViewModel) this.first;
                    Function0 action = (Function0) this.second;
                    Function1 callback1 = (Function1) this.fourth;
                    Function0 action2 = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TransactionScreensKt.transactionScreenRestart(trustViewModel, action, callback1, action2, this.changed, composer, intValue);
                }
            // Stored order, with three Function0 callbacks.
            case 16:
                {
                    TrustSummary summary = (TrustSummary) this.first;
                    Function0 action = (Function0) this.second;
                    Function0 action2 = (Function0) this.third;
                    Function0 action3 = (Function0) this.fourth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TrustCenterScreenKt.trustSummaryRestart(summary, action, action2, action3, this.changed, composer, intValue);
                }
            // Reached by every variant outside 0 to 16, including negatives. Unlike the other
            // branches it ignores the incoming int and returns Unit itself, and it passes slot two
            // on uncast, so any object is accepted there.
            default:
                {
                    Boolean flag = (Boolean) this.first;
                    androidx.lifecycle.v_2 owner = (androidx.lifecycle.v_2) this.third;
                    Function1 callback1 = (Function1) this.fourth;
                    Composer composer = (Composer) obj;
                    // Marks the changed flags before re-invoking with the stored arguments.
                    int changedFlags = y1.x_2.I(this.changed | 1);
                    LifecycleEffects.observeLifecycle(flag, this.second, owner, callback1, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Keeps slots two and four in parameter order and puts the trailing Function0 in slot three.
     */
    public ScreenRouter(Object obj, Function0 action, Function function, Function0 action2, int i, int i10) {
        this.variant1 = i10;
        this.first = obj;
        this.second = action;
        this.fourth = function;
        this.third = action2;
        this.changed = i;
    }

    /**
     * The Function that follows the subject goes to slot four, then the two Function0 values fill
     * slots two and three.
     */
    public ScreenRouter(Object obj, Function function, Function0 action, Function0 action2, int i, int i10) {
        this.variant1 = i10;
        this.first = obj;
        this.fourth = function;
        this.second = action;
        this.third = action2;
        this.changed = i;
    }
}
