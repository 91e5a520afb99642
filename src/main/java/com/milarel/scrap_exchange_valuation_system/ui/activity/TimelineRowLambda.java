/*
 * Replays one of five composables that each take a boolean besides two or three objects: a
 * timeline row, a key-value row, a save-listing button, an offer card or a pickup list. The
 * boolean lives in its own typed field, flag, while subject, second and third are cast per kind
 * inside invoke(). Three constructors fill the same slots in different argument orders, and only
 * the first one fixes kind itself.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem;
import com.milarel.scrap_exchange_valuation_system.ui.components.ListRowsKt;
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoriteButtonsKt;
import com.milarel.scrap_exchange_valuation_system.ui.offer.MyOffersScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimelineRowLambda implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final int changed;
    public final int defaults;
    public final boolean flag;
    public final Object subject;
    public final Object second;
    public final Object third;

    /**
     * Always sets kind to 2, the saveListing case, so callers of this form supply no selector; i
     * and i2 become changed and defaults.
     */
    public TimelineRowLambda(boolean z, String str, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = 2;
        this.flag = z;
        this.subject = str;
        this.second = function0;
        this.third = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Argument order mirrors cases 0 and 1, where the composable takes the boolean after the
     * Modifier.
     */
    public TimelineRowLambda(Object obj, Object obj2, Modifier modifier, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.second = obj2;
        this.third = modifier;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The md.c_2 value is stored in second, which case 3 casts to Function0 and case 4 to
     * Function1. obj3 goes to third, which case 3 reads as a Modifier and case 4 as a String.
     */
    public TimelineRowLambda(Object obj, boolean z, md.c_2 callback, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.flag = z;
        this.second = callback;
        this.third = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // flag is passed after the Modifier for cases 0 and 1 and first for case 2. For case 3 and
        // the default it comes right after subject, matching each composable's own parameter
        // order.
        switch (this.kind) {
            case 0:
                return ActivityComponentsKt.timelineRow((TimelineItem) this.subject, (Function0) this.second, (Modifier) this.third, this.flag, this.changed, this.defaults, composer, intValue);
            case 1:
                return ListRowsKt.keyValueRow((String) this.subject, (String) this.second, (Modifier) this.third, this.flag, this.changed, this.defaults, composer, intValue);
            case 2:
                return FavoriteButtonsKt.saveListing(this.flag, (String) this.subject, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            case 3:
                return MyOffersScreenKt.offerCard((ApiOffer) this.subject, this.flag, (Function0) this.second, (Modifier) this.third, this.changed, this.defaults, composer, intValue);
            default:
                return MyPickupsScreenKt.pickupList((List) this.subject, this.flag, (Function1) this.second, (String) this.third, this.changed, this.defaults, composer, intValue);
        }
    }
}
