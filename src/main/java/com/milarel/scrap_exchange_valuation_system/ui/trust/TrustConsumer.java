/*
 * Runs one of three single-argument callbacks chosen by kind. Kind 0 adds dispute list items to a
 * ListScope from the stored List. Kinds 1 and 2 apply the stored enabled flag to a back-handling
 * target within a Scope, then return a new BackCallbackDisabler built from that scope and target.
 * The target must match kind: a List, a LauncherSwitchHolder, or a CoroutineBackCallback.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import config.ListScope;

import app.launcher.BackCallbackDisabler;
import app.launcher.CoroutineBackCallback;
import launcher.LauncherSwitchHolder;

import widget.Switch;

import event.Listener;
import event.SwitchHolder;

import scope.Scope;

import java.util.List;

import functions.Callback1;

public final class TrustConsumer implements Callback1 {
    public final Object target;
    public final boolean enabled;
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustConsumer(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override // functions.Callback1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.disputeListItems((List) this.target, this.enabled, (ListScope) obj);
            case 1: {
                SwitchHolder switchHolder = (LauncherSwitchHolder) this.target;
                Scope scope = (Scope) obj;
                Switch switchControl = (Switch) switchHolder.switchControl;
                boolean z = this.enabled;
                // The Switch is set first, and the listener is then notified with the same value.
                switchControl.setEnabled(z);
                ((Listener) switchHolder.listener).onEnabledChanged(z);
                return new BackCallbackDisabler(scope, switchHolder, 0);
            }
            default: {
                CoroutineBackCallback coroutineBackCallback = (CoroutineBackCallback) this.target;
                Scope scope = (Scope) obj;
                coroutineBackCallback.updateEnabled(this.enabled);
                return new BackCallbackDisabler(scope, coroutineBackCallback, 1);
            }
        }
    }
}
