/*
 * Holds two strings, a zd.a_2 and a pass-through int, and when invoked with two arguments forwards
 * them to ReportProblemScreenKt.c, FeatureListingKt.b or ProfileSetupScreenKt.m. The selector is
 * the last constructor parameter; the int before it is only passed through.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.ui.listing.FeatureListingKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreenKt;

public final class ReportListingOrProfileContent implements zd.e_2 {
    public final zd.a_2 content;
    public final int i;
    public final String id;
    public final String title;
    public final int unchanged1;

    /**
     * Example: new ReportListingOrProfileContent(a, b, f, 7, 1) routes to FeatureListingKt.b with
     * 7 as the pass-through value.
     */
    public ReportListingOrProfileContent(String str, String str2, zd.a_2 function0, int i, int i2) {
        this.i = i2;
        this.id = str;
        this.title = str2;
        this.content = function0;
        this.unchanged1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.i) {
            case 0:
                {
                    c2.n_2 composer = (c2.n_2) obj;
                    int integerValue = (Integer) obj2;
                    return ReportProblemScreenKt.c(this.id, this.title, this.content, this.unchanged1, composer, integerValue);
                }
            case 1:
                {
                    c2.n_2 composer2 = (c2.n_2) obj;
                    int integerValue2 = (Integer) obj2;
                    return FeatureListingKt.b(this.id, this.title, this.content, this.unchanged1, composer2, integerValue2);
                }
            // Selector 2, or any value other than 0 and 1, reaches ProfileSetupScreenKt.m.
            default:
                {
                    c2.n_2 composer3 = (c2.n_2) obj;
                    int integerValue3 = (Integer) obj2;
                    return ProfileSetupScreenKt.m(this.id, this.title, this.content, this.unchanged1, composer3, integerValue3);
                }
        }
    }
}
