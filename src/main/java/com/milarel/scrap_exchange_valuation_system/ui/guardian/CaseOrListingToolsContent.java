/*
 * Packs the arguments for one of three targets: CaseScreensKt.f, StartSellingScreenKt.a or
 * ListingToolsScreensKt.e. Each constructor fixes the selector and stores its values in shared
 * fields whose content depends on that selector. invoke casts the fields back, rebuilds the
 * constructor's argument order and appends the two invoke arguments after the pass-through int.
 * The fields are final and set only in the constructors, so the casts in each branch always match
 * what the constructor that set that selector stored.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase;
import com.milarel.scrap_exchange_valuation_system.ui.listing.StartSellingScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ListingToolsScreensKt;

public final class CaseOrListingToolsContent implements zd.e_2 {
    /**
     * Holds a ModerationCase for selector 0, a String for selector 1 and a zd.a_2 for selector 2.
     */
    public final Object field1;
    public final boolean field2;
    public final boolean field3;
    /**
     * Declared as md.c_2 but filled with zd.c_2 or zd.a_2 values; each branch casts it back to the
     * type its constructor stored.
     */
    public final md.c_2 field4;
    public final md.c_2 field5;
    public final int i;
    public final int unchanged1;

    /**
     * Selector 0: the two flags and the two zd.c_2 values are forwarded in the order they were
     * received.
     */
    public CaseOrListingToolsContent(ModerationCase moderationCase, boolean z, boolean z2, zd.c_2 function1, zd.c_2 function12, int i) {
        this.i = 0;
        this.field1 = moderationCase;
        this.field2 = z;
        this.field3 = z2;
        this.field4 = function1;
        this.field5 = function12;
        this.unchanged1 = i;
    }

    public CaseOrListingToolsContent(boolean z, boolean z2, String str, zd.a_2 function0, zd.a_2 function02, int i) {
        this.i = 1;
        this.field2 = z;
        this.field3 = z2;
        this.field1 = str;
        this.field4 = function0;
        this.field5 = function02;
        this.unchanged1 = i;
    }

    /**
     * Selector 2 stores the zd.a_2 in field1 and the first zd.c_2 in field4, so here the field
     * numbers do not follow the parameter order.
     */
    public CaseOrListingToolsContent(boolean z, zd.c_2 function1, boolean z2, zd.a_2 function0, zd.c_2 function12, int i) {
        this.i = 2;
        this.field2 = z;
        this.field4 = function1;
        this.field3 = z2;
        this.field1 = function0;
        this.field5 = function12;
        this.unchanged1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.i) {
            case 0:
                {
                    ModerationCase moderationCase = (ModerationCase) this.field1;
                    zd.c_2 callback = (zd.c_2) this.field4;
                    zd.c_2 closeCallback = (zd.c_2) this.field5;
                    c2.n_2 composer = (c2.n_2) obj;
                    // Unboxing the second invoke argument throws NullPointerException if it is
                    // null; the same holds in every branch.
                    int integerValue = (Integer) obj2;
                    return CaseScreensKt.f(
                            moderationCase, this.field2, this.field3, callback, closeCallback, this.unchanged1, composer, integerValue);
                }
            case 1:
                {
                    String str = (String) this.field1;
                    zd.a_2 callback2 = (zd.a_2) this.field4;
                    zd.a_2 closeCallback2 = (zd.a_2) this.field5;
                    c2.n_2 composer2 = (c2.n_2) obj;
                    int integerValue2 = (Integer) obj2;
                    return StartSellingScreenKt.a(this.field2, this.field3, str, callback2, closeCallback2, this.unchanged1, composer2, integerValue2);
                }
            // Only the third constructor sets selector 2, so reaching this branch means field1
            // holds a zd.a_2.
            default:
                {
                    zd.c_2 callback3 = (zd.c_2) this.field4;
                    // Passing field1 fourth, between the second flag and field5, rebuilds the
                    // constructor's order (flag, zd.c_2, flag, zd.a_2, zd.c_2).
                    zd.a_2 closeCallback3 = (zd.a_2) this.field1;
                    zd.c_2 closeCallback4 = (zd.c_2) this.field5;
                    c2.n_2 composer3 = (c2.n_2) obj;
                    int integerValue3 = (Integer) obj2;
                    return ListingToolsScreensKt.e(
                            this.field2, callback3, this.field3, closeCallback3, closeCallback4, this.unchanged1, composer3, integerValue3);
                }
        }
    }
}
