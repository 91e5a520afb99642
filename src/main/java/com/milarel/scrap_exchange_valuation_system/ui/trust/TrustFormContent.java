/*
 * Two constructors fill the same four fields and fix kind. The one taking a List sets kind 0 and
 * makes invoke redraw the evidence photo picker. The one taking an a_2 sets kind 1 and makes
 * invoke call f6_2.a directly. In both cases invoke receives an n_2 and an Integer, and it returns
 * either the picker's result or q_2.a.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.d0_2;
import app.callbacks2.n_2;

import app.ui.compose2.f6_2;

import java.util.List;

import md.q_2;

import zd.a_2;
import zd.e_2;

/** Recompose lambdas that carry a flag and a payload; {@code kind} picks which composable is redrawn. */
public final class TrustFormContent implements e_2 {
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public TrustFormContent(boolean z, a_2 function0, int i, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.content = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // zd.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.renderEvidencePhotoPicker((List) this.content, this.enabled, this.changed, this.defaults, (n_2) obj, ((Integer) obj2).intValue());
            default:
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                // The stored changed value always has its lowest bit set before it is passed to
                // d0_2.K. For example, changed 4 becomes 5, while 5 stays 5.
                f6_2.a(this.enabled, (a_2) this.content, d0_2.K(this.changed | 1), composer, this.defaults);
                return q_2.a;
        }
    }

    public TrustFormContent(int i, int i2, boolean z, List list) {
        this.kind = 0;
        this.content = list;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }
}
