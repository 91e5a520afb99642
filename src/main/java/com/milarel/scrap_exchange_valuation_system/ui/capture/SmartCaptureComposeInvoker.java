/*
 * Packs the arguments of three screen functions into one object: two capturing-phase variants and
 * the create-listing screen. Its two-argument invoke takes a c2.n_2 and a boxed int. The fields
 * are shared slots whose meaning depends on variant, so invoke casts each slot back to the type
 * its target expects. The first constructor serves variants 0 and 1 with smart-capture state and
 * callbacks; the second fixes variant 2 for the listing form. In every branch the arguments reach
 * the target in the order the constructor received them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreenKt;

import app.viewmodel.n4_2;

/** Recomposition callback for the capturing phase or the create-listing screen; [variant] picks the target. */
public final class SmartCaptureComposeInvoker implements zd.e_2 {
    public final int variant;
    /**
     * subject, argument, condition and extra are Object because their types differ per variant.
     * For example, condition holds a LiveGuessGate for variants 0 and 1 but a Boolean for variant
     * 2.
     */
    public final Object subject;
    public final Object argument;
    public final zd.a_2 primaryAction;
    public final md.c_2 firstFunction;
    public final zd.a_2 secondaryAction;
    public final zd.a_2 tertiaryAction;
    public final Object condition;
    public final md.c_2 secondFunction;
    public final Object extra;
    public final int changed;
    public final int defaults;

    public SmartCaptureComposeInvoker(SmartCaptureUiState state, zd.c_2 actionHandler, zd.a_2 onFlip, zd.c_2 onSelectMaterial, zd.a_2 onDismiss, zd.a_2 onRemoveImage, LiveGuessGate isAnalyzing, zd.c_2 onSelectOption, LiveGuessState initialCategory, int changed, int latestItemCount, int useLive) {
        // Expected to be 0 or 1: any other value falls to the default branch, whose casts expect
        // the objects stored by the second constructor.
        variant = useLive;
        subject = state;
        argument = actionHandler;
        primaryAction = onFlip;
        firstFunction = onSelectMaterial;
        secondaryAction = onDismiss;
        tertiaryAction = onRemoveImage;
        condition = isAnalyzing;
        secondFunction = onSelectOption;
        extra = initialCategory;
        this.changed = changed;
        defaults = latestItemCount;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    SmartCaptureUiState uiState = (SmartCaptureUiState) subject;
                    zd.c_2 onAction = (zd.c_2) argument;
                    zd.c_2 onSelect = (zd.c_2) firstFunction;
                    LiveGuessGate gate = (LiveGuessGate) condition;
                    zd.c_2 onRetry = (zd.c_2) secondFunction;
                    LiveGuessState liveState = (LiveGuessState) extra;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    // Variants 0 and 1 pass identical arguments and differ only in the target,
                    // capturingPhaseWithGate versus capturingPhase.
                    return SmartCaptureScreenKt.capturingPhaseWithGate(uiState, onAction, primaryAction, onSelect, secondaryAction, tertiaryAction, gate, onRetry, liveState, changed, defaults, composer, changedValue);
                }
            case 1:
                {
                    SmartCaptureUiState uiState = (SmartCaptureUiState) subject;
                    zd.c_2 onAction = (zd.c_2) argument;
                    zd.c_2 onSelect = (zd.c_2) firstFunction;
                    LiveGuessGate gate = (LiveGuessGate) condition;
                    zd.c_2 onRetry = (zd.c_2) secondFunction;
                    LiveGuessState liveState = (LiveGuessState) extra;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    return SmartCaptureScreenKt.capturingPhase(uiState, onAction, primaryAction, onSelect, secondaryAction, tertiaryAction, gate, onRetry, liveState, changed, defaults, composer, changedValue);
                }
            default:
                {
                    n4_2 uiState = (n4_2) subject;
                    String onAction = (String) argument;
                    zd.a_2 onSelect = (zd.a_2) firstFunction;
                    zd.a_2 onRetry = (zd.a_2) secondFunction;
                    Boolean gate = (Boolean) condition;
                    zd.a_2 liveState = (zd.a_2) extra;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    // Read by position rather than by local name. The call receives form, onBack,
                    // onOpenDetect, the String, onAddPhoto, onUsePhoto, snackbar, the Boolean,
                    // addHandler and then the two ints, exactly the second constructor's order.
                    return CreateListingScreenKt.renderCreateListingScreen(uiState, primaryAction, secondaryAction, onAction, tertiaryAction, onSelect, onRetry, gate, liveState, changed, defaults, composer, changedValue);
                }
        }
    }

    /**
     * Told apart from the first constructor by its n4_2 leading argument and its eleven parameters
     * instead of twelve; it always sets variant to 2.
     */
    public SmartCaptureComposeInvoker(n4_2 form, zd.a_2 onBack, zd.a_2 onOpenDetect, String onSuggestionPicked, zd.a_2 onAddPhoto, zd.a_2 onUsePhoto, zd.a_2 snackbar, Boolean onStartCamera, zd.a_2 addHandler, int onPhotoTaken, int photoCount) {
        variant = 2;
        subject = form;
        primaryAction = onBack;
        secondaryAction = onOpenDetect;
        argument = onSuggestionPicked;
        tertiaryAction = onAddPhoto;
        firstFunction = onUsePhoto;
        secondFunction = snackbar;
        condition = onStartCamera;
        extra = addHandler;
        changed = onPhotoTaken;
        defaults = photoCount;
    }
}
