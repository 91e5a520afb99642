/*
 * Holds three strings, a float and an int from the constructor. Each invoke call, given an n_2 and
 * an Integer, passes them all to TrustComponentsKt.privateEvidenceImageRecompose and returns its
 * result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.n_2;

import zd.e_2;

/** Recompose lambda of a trust component that takes three texts and a value. */
public final class TrustBadgeContent implements e_2 {
    public final String secondText;
    public final float value;
    public final String thirdText;
    public final String firstText;
    public final int changed;

    public TrustBadgeContent(String str, int i, String str2, String str3, float f) {
        this.secondText = str2;
        this.value = f;
        this.thirdText = str3;
        this.firstText = str;
        this.changed = i;
    }

    @Override // zd.e_2
    public final Object invoke(Object obj, Object obj2) {
        // The constructor takes (str, i, str2, str3, f), but this call passes them as first,
        // second, value, third, changed. A caller that mixes up the three string parameters
        // silently reorders the texts and gets no error.
        return TrustComponentsKt.privateEvidenceImageRecompose(this.firstText, this.secondText, this.value, this.thirdText, this.changed, (n_2) obj, ((Integer) obj2).intValue());
    }
}
