/*
 * Stores the arguments for either a compact burn chart or a row of level dots, and calls the
 * chosen composable from invoke() with the Composer and int it receives. subject is untyped so
 * that one class can carry either a List or a String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnVisualsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChartLambda implements Function2 {
    public final int changed;
    public final int defaults;
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Object subject;
    public final long value;
    public final Modifier modifier;

    public ChartLambda(Object obj, long j, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.value = j;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // kind 0 casts subject to List, and every other value casts it to String, so a subject of
        // the wrong type throws ClassCastException here rather than at construction.
        switch (this.kind) {
            case 0:
                return ChartsKt.compactBurnChart((List) this.subject, this.value, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return LearnVisualsKt.levelDots((String) this.subject, this.value, this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
