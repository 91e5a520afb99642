/*
 * A two-argument function object with six untyped slots, an int of flags and a selector, used to
 * recompose four different targets from data of the same shape. Selector 0 renders the Learn hub
 * content from a LearnViewModel and five callbacks, and 1 renders the map's saved locations sheet.
 * Selector 2 calls a stored Callback with the other five slots, and 3 or above renders image
 * content through w7.ImageContent. The Composer2 argument is forwarded in every branch, while the
 * Integer argument is passed on only in branches 0 and 1.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.ComposeRuntime;
import app.callbacks2.Composer2;

import k2.Callback;

import md.Unit;

import app.viewmodel.LearnViewModel;

import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;

import java.util.List;

import zd.ContentSlot;
import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class LearnScreenRenderer implements Function2 {
    public final int selector;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;
    /**
     * This value is passed through as-is in branches 0 and 1, but branches 2 and 3 run it through
     * ComposeRuntime.updateChangedFlags with bit 1 set.
     */
    public final int flags;

    /**
     * In this general constructor the selector is the last argument and decides how invoke casts
     * each slot, so it must match the slot types.
     */
    public LearnScreenRenderer(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, Object senary, int flags, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                {
                    LearnViewModel viewModel = (LearnViewModel) primary;
                    Function0 action = (Function0) secondary;
                    Function1 onTertiary = (Function1) tertiary;
                    Function1 onQuaternary = (Function1) quaternary;
                    Function1 onQuinary = (Function1) quinary;
                    Function1 onSenary = (Function1) senary;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return LearnHubScreenKt.hubContentRecompose(viewModel, action, onTertiary, onQuaternary, onQuinary, onSenary, flags, composer, intValue);
                }
            case 1:
                {
                    List list = (List) primary;
                    Function0 action = (Function0) secondary;
                    // The handler is read from quaternary and onSelect from tertiary, matching the
                    // second constructor, which stores them in that swapped order.
                    Function2 handler = (Function2) quaternary;
                    Function1 onSelect = (Function1) tertiary;
                    ContentSlot slot = (ContentSlot) quinary;
                    Function0 onDismiss = (Function0) senary;
                    Composer2 composer = (Composer2) obj;
                    int intValue = (Integer) obj2;
                    return MapScreenKt.SavedLocationsSheetEntry(list, action, handler, onSelect, slot, onDismiss, flags, composer, intValue);
                }
            case 2:
                {
                    Callback callback = (Callback) primary;
                    Composer2 composer = (Composer2) obj;
                    ((Integer) obj2).intValue();
                    // Here the low bit is set after updateChangedFlags, while branch 3 sets it
                    // before the call; with flags 6 this passes updateChangedFlags(6) | 1.
                    int i = ComposeRuntime.updateChangedFlags(flags) | 1;
                    callback.invoke(secondary, tertiary, quaternary, quinary, senary, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    o2.Modifier2 modifier = (o2.Modifier2) primary;
                    w7.ImageState state = (w7.ImageState) secondary;
                    String label = (String) tertiary;
                    o2.Alignment handler = (o2.Alignment) quaternary;
                    l3.ContentScale slot = (l3.ContentScale) quinary;
                    v2.ColorFilter extras = (v2.ColorFilter) senary;
                    Composer2 composer = (Composer2) obj;
                    ((Integer) obj2).getClass();
                    w7.ImageContent.render(modifier, state, label, handler, slot, extras, composer, ComposeRuntime.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor fixes selector 1 for the saved locations sheet; the Function2 argument
     * comes before the Function1 but lands in quaternary.
     */
    public LearnScreenRenderer(List primary, Function0 secondary, Function2 quaternary, Function1 tertiary, ContentSlot quinary, Function0 senary, int flags) {
        this.selector = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.quinary = quinary;
        this.senary = senary;
        this.flags = flags;
    }
}
