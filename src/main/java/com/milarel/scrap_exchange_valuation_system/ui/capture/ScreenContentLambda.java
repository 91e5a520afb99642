/*
 * Holds the arguments of one of six screen-level composable functions so that invoke can call that
 * function again with a new composer and changed value. The File constructor sets variant 0, the
 * String-first one 1, the PriceSuggestion one 2 and the yc.r7_2 one 3. Only the general
 * constructor takes variant from its caller, so 4 and every other value arrive through it. invoke
 * switches on variant and casts the shared Object fields back to the types its target expects, so
 * a field stored for one variant and read as another throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion;
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBarKt;
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreenKt;

import java.io.File;

/**
 * Recompose callback; {@code variant} selects which screen function is restarted
 * and how the captured values are read back.
 */
public final class ScreenContentLambda implements zd.e_2 {
    /**
     * Passed unchanged as an int argument to whichever target invoke calls, always just before
     * defaultChangedFlags.
     */
    public final int changedFlags;
    public final md.c_2 callback;
    public final int defaultChangedFlags;
    /**
     * A String for variants 0, 1, 4 and the default branch, an o2.r_2 for variant 2, and a zd.a_2
     * callback for variant 3.
     */
    public final Object label;
    /**
     * Holds the File, o2.r_2, PriceSuggestion, yc.r7_2, yc.w8 or b3.f_2 argument, depending on
     * variant; for variant 1 it is the second argument passed, not the first.
     */
    public final Object subject;
    public final zd.a_2 actionCallback;
    public final int variant;
    /**
     * A String in most variants, but a zd.a_2 callback in variant 3.
     */
    public final Object title;

    public ScreenContentLambda(yc.r7_2 subject, zd.a_2 actionCallback, zd.c_2 callback, zd.a_2 title, zd.a_2 label, int changedFlags, int defaultChangedFlags) {
        this.variant = 3;
        this.subject = subject;
        this.actionCallback = actionCallback;
        this.callback = callback;
        this.title = title;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    /**
     * Only constructor whose variant comes from the caller: variant 4 expects subject as yc.w8,
     * and any value outside 0 to 4 reaches the default branch, which expects a b3.f_2 subject and
     * a zd.e_2 callback.
     */
    public ScreenContentLambda(Object subject, String title, String label, zd.a_2 actionCallback, md.c_2 callback, int changedFlags, int defaultChangedFlags, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.title = title;
        this.label = label;
        this.actionCallback = actionCallback;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    public ScreenContentLambda(String title, o2.r_2 subject, String label, zd.a_2 actionCallback, zd.f_2 callback, int changedFlags, int defaultChangedFlags) {
        this.variant = 1;
        this.title = title;
        this.subject = subject;
        this.label = label;
        this.actionCallback = actionCallback;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    public ScreenContentLambda(File file, String title, zd.c_2 callback, zd.a_2 actionCallback, String label, int changedFlags, int defaultChangedFlags) {
        this.variant = 0;
        this.subject = file;
        this.title = title;
        this.callback = callback;
        this.actionCallback = actionCallback;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    public ScreenContentLambda(PriceSuggestion priceSuggestion, zd.a_2 actionCallback, o2.r_2 label, String title, zd.a_2 callback, int changedFlags, int defaultChangedFlags) {
        this.variant = 2;
        this.subject = priceSuggestion;
        this.actionCallback = actionCallback;
        this.label = label;
        this.title = title;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                return ImageCropperScreenKt.recomposeImageCropperScreen((File) this.subject, (String)this.title, (zd.c_2)this.callback, this.actionCallback, (String)this.label, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 1: {
                return AppTopBarKt.recomposeAppTopBar((String)this.title, (o2.r_2)this.subject, (String)this.label, this.actionCallback, (zd.f_2)this.callback, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 2: {
                return ListingFormComponentsKt.recomposePriceSuggestion((PriceSuggestion)this.subject, this.actionCallback, (o2.r_2)this.label, (String)this.title, (zd.a_2)this.callback, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 3: {
                return MyPickupsScreenKt.recomposeMyPickups((yc.r7_2)this.subject, this.actionCallback, (zd.c_2)this.callback, (zd.a_2)this.title, (zd.a_2)this.label, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            case 4: {
                return ProfileSetupScreenKt.recomposeProfileSetup((yc.w8)this.subject, (String)this.title, (String)this.label, this.actionCallback, (zd.a_2)this.callback, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
            // Serves every variant outside 0 to 4, not only 5.
            default: {
                return SecurityScreenKt.invokeSecurityActionRow((b3.f_2)this.subject, (String)this.title, (String)this.label, this.actionCallback, (zd.e_2)this.callback, this.changedFlags, this.defaultChangedFlags, (c2.n_2)composer, ((Integer)changed).intValue());
            }
        }
    }
}
