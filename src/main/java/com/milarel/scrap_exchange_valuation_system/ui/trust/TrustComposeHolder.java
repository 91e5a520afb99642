/*
 * Holds the arguments for one of two deferred renders, invoked with a Composer and an Integer. The
 * List constructor sets kind 0, which restarts the evidence list with that list and the enabled
 * flag. The Action constructor sets kind 1, which renders ActionControl directly and returns Unit.
 * The constructor chosen therefore fixes both kind and the type held in subject.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import java.util.List;

import runtime.ComposeRuntime;
import runtime.Composer;

import control.ActionControl;

import core.Unit;

import functions.Action;
import functions.Function2;

public final class TrustComposeHolder implements Function2 {
    public final boolean enabled;
    public final int value;
    public final int flags;
    public final Object subject;
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustComposeHolder(boolean z, Action action, int i, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.subject = action;
        this.value = i;
        this.flags = i2;
    }

    public TrustComposeHolder(List list, boolean z, int i, int i2) {
        this.kind = 0;
        this.subject = list;
        this.enabled = z;
        this.value = i;
        this.flags = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.evidenceListRestart((List) this.subject, this.enabled, this.value, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The second invoke argument is not used in this branch. Instead, value is ORed
                // with 1 before ComposeRuntime.updateChangedFlags, so a stored value of 4 is
                // passed as 5.
                ActionControl.render(this.enabled, (Action) this.subject, (Composer) obj, ComposeRuntime.updateChangedFlags(this.value | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
