/*
 * Combines two one-argument callbacks that each capture four objects. Kind 0 casts its argument to
 * u_2 and calls addSuggestionChips, and any other kind casts it to Uri and calls onPhotoPicked,
 * which also gets a Context.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.content.Context;
import android.net.Uri;

import app.callbacks2.l1_2;

import ui.lambdas.u_2;

import java.util.List;

import je.z;

public final class OfferHubUriHandler implements zd.c_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind comes last, after the four captured values. For kind 0 they must be a List and
     * three l1_2; otherwise they must be a z, two zd.c_2 and a Context.
     */
    public OfferHubUriHandler(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                return OfferHubScreenKt$CounterOfferDialog$4.addSuggestionChips((List) this.first, (l1_2) this.second, (l1_2) this.third, (l1_2) this.fourth, (u_2) arg);
            }
            default: {
                return OfferHubScreenKt.onPhotoPicked((z) this.first, (zd.c_2) this.second, (zd.c_2) this.third, (Context) this.fourth, (Uri) arg);
            }
        }
    }

}
