/*
 * Bundles the arguments for one of four targets: ReportProblemScreenKt.b, QaScreensKt.l,
 * FeatureListingKt.d or SecurityScreenKt.t. Each constructor fixes the selector and spreads its
 * values over shared fields, so what a field holds depends on which constructor ran. invoke casts
 * the fields back, restores the constructor's argument order and adds the two invoke arguments
 * after the pass-through int. Every field is final and set only in a constructor, so each branch's
 * casts match what that branch's constructor stored.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer;
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureOffer;
import com.milarel.scrap_exchange_valuation_system.ui.learn.QaScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.FeatureListingKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;

public final class MultiScreenContent implements zd.e_2 {
    /**
     * Holds a ProblemKind, CommunityAnswer, FeatureOffer or zd.e_2 for selectors 0, 1, 2 and 3
     * respectively.
     */
    public final Object field1;
    /**
     * Holds a String for selectors 0, 2 and 3, but a zd.a_2 for selector 1.
     */
    public final Object field2;
    public final boolean field3;
    public final Object field4;
    /**
     * Typed md.c_2, but holds a zd.a_2 for selectors 0, 1 and 3 and a zd.e_2 for selector 2.
     */
    public final md.c_2 field5;
    public final int i;
    public final int unchanged1;

    public MultiScreenContent(ProblemKind problemKind, String str, zd.c_2 function1, boolean z, zd.a_2 function0, int i) {
        this.i = 0;
        this.field1 = problemKind;
        this.field2 = str;
        this.field4 = function1;
        this.field3 = z;
        this.field5 = function0;
        this.unchanged1 = i;
    }

    public MultiScreenContent(String str, FeatureOffer featureOffer, boolean z, String str2, zd.e_2 function2, int i) {
        this.i = 2;
        this.field2 = str;
        this.field1 = featureOffer;
        this.field3 = z;
        this.field4 = str2;
        this.field5 = function2;
        this.unchanged1 = i;
    }

    public MultiScreenContent(zd.e_2 function2, boolean z, String str, zd.e_2 function22, zd.a_2 function0, int i) {
        this.i = 3;
        this.field1 = function2;
        this.field3 = z;
        this.field2 = str;
        this.field4 = function22;
        this.field5 = function0;
        this.unchanged1 = i;
    }

    /**
     * Declared last, yet sets selector 1; its final zd.a_2 goes into field2, not field5.
     */
    public MultiScreenContent(CommunityAnswer communityAnswer, boolean z, zd.c_2 function1, zd.a_2 function0, zd.a_2 function02, int i) {
        this.i = 1;
        this.field1 = communityAnswer;
        this.field3 = z;
        this.field4 = function1;
        this.field5 = function0;
        this.field2 = function02;
        this.unchanged1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selectors are not assigned in constructor order, so check which constructor sets a value
        // before editing its branch.
        switch (this.i) {
            case 0:
                {
                    ProblemKind problemKind = (ProblemKind) this.field1;
                    String contact = (String) this.field2;
                    zd.c_2 onContactChange = (zd.c_2) this.field4;
                    zd.a_2 onSubmit = (zd.a_2) this.field5;
                    c2.n_2 composer = (c2.n_2) obj;
                    int integerValue = (Integer) obj2;
                    return ReportProblemScreenKt.b(
                            problemKind, contact, onContactChange, this.field3, onSubmit, this.unchanged1, composer, integerValue);
                }
            case 1:
                {
                    CommunityAnswer communityAnswer = (CommunityAnswer) this.field1;
                    zd.c_2 function1 = (zd.c_2) this.field4;
                    zd.a_2 function0 = (zd.a_2) this.field5;
                    zd.a_2 function02 = (zd.a_2) this.field2;
                    c2.n_2 composer2 = (c2.n_2) obj;
                    int integerValue2 = (Integer) obj2;
                    return QaScreensKt.l(communityAnswer, this.field3, function1, function0, function02, this.unchanged1, composer2, integerValue2);
                }
            case 2:
                {
                    String str = (String) this.field2;
                    FeatureOffer featureOffer = (FeatureOffer) this.field1;
                    String str2 = (String) this.field4;
                    zd.e_2 function2 = (zd.e_2) this.field5;
                    c2.n_2 composer3 = (c2.n_2) obj;
                    int integerValue3 = (Integer) obj2;
                    return FeatureListingKt.d(str, featureOffer, this.field3, str2, function2, this.unchanged1, composer3, integerValue3);
                }
            // Reached only for selector 3, the one value no earlier case matches.
            default:
                {
                    zd.e_2 function22 = (zd.e_2) this.field1;
                    String str3 = (String) this.field2;
                    zd.e_2 function23 = (zd.e_2) this.field4;
                    zd.a_2 function03 = (zd.a_2) this.field5;
                    c2.n_2 composer4 = (c2.n_2) obj;
                    int integerValue4 = (Integer) obj2;
                    return SecurityScreenKt.t(
                            function22, this.field3, str3, function23, function03, this.unchanged1, composer4, integerValue4);
                }
        }
    }
}
