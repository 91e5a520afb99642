/*
 * Stores the arguments for one of two dialog bodies and, when invoked with two arguments, forwards
 * them to AppDialogKt.invokeConfirmDialog or PickupScreenKt.reasonDialogContent. Each constructor
 * fixes kind and records its parameters, so invoke can replay them in that constructor's own
 * parameter order. Two Object fields, payload and extra, change type with kind and are cast back
 * on each call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import ld.a_2;
import ld.c_2;
import ld.e_2;

import x2.f_2;

import y1.m_2;

public final class DialogOrPickupLambda implements e_2 {
    // Selects which composable invoke() calls
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final int count;
    public final String label;
    /**
     * For kind 0 this holds an a_2 confirm action; for kind 1 it holds a String, and invoke casts
     * it back to the matching type.
     */
    public final Object payload;
    public final boolean enabled;
    public final boolean secondFlag;
    public final Object extra;
    public final a_2 callback;
    public final int flags;
    /**
     * Only the two constructors set kind, to 0 or 1, so the default branch always serves the
     * reason-dialog call.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                a_2 confirmAction = (a_2) payload;
                f_2 icon = (f_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return AppDialogKt.invokeConfirmDialog(first, second, third, callback, confirmAction, label, enabled, icon, secondFlag, count, flags, composer, changed);
            }
            default: {
                String payloadText = (String) payload;
                c_2 extraCallback = (c_2) extra;
                m_2 composer = (m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PickupScreenKt.reasonDialogContent(first, second, third, count, label, payloadText, enabled, secondFlag, extraCallback, callback, flags, composer, changed);
            }
        }
    }


public DialogOrPickupLambda(String first, String second, String third, a_2 callback, a_2 confirmAction, String label, boolean enabled, f_2 icon, boolean secondFlag, int count, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.payload = confirmAction;
        this.label = label;
        this.enabled = enabled;
        this.extra = icon;
        this.secondFlag = secondFlag;
        this.count = count;
        this.flags = flags;
    }

/**
 * Sets kind 1; count comes right after third here, matching the reasonDialogContent argument order
 * rather than the confirm-dialog one.
 */
public DialogOrPickupLambda(String first, String second, String third, int count, String label, String payload, boolean enabled, boolean secondFlag, c_2 extra, a_2 callback, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
        this.label = label;
        this.payload = payload;
        this.enabled = enabled;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.callback = callback;
        this.flags = flags;
    }
}
