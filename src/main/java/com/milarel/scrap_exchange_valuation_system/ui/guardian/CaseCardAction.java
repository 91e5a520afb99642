/*
 * Holds a selector, a string and a zd.c_2, and when invoked with no arguments hands the zd.c_2 and
 * the string to one of two CaseScreensKt$CaseCard$1 functions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

public final class CaseCardAction implements zd.a_2 {
    public final zd.c_2 field1;
    public final String field2;
    public final int i;

    /**
     * Arguments arrive as (selector, string, zd.c_2), but invoke passes them as (zd.c_2, string).
     */
    public CaseCardAction(int i, String str, zd.c_2 function1) {
        this.i = i;
        this.field1 = function1;
        this.field2 = str;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls e; any other value calls b.
        switch (this.i) {
            case 0:
                return CaseScreensKt$CaseCard$1.e(this.field1, this.field2);
            default:
                return CaseScreensKt$CaseCard$1.b(this.field1, this.field2);
        }
    }
}
