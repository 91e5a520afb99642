/*
 * Stores the arguments of one of two UI calls and replays them through a two-argument invoke that
 * takes a c2.n_2 and a boxed int. Each constructor fixes variant and fills the shared fields.
 * invoke casts the held action back to the type that variant's target expects. It then forwards
 * everything in the order that constructor received it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnVisualsKt;

/** Recomposition callback for an overlay icon button or a material badge; [variant] picks the target. */
public final class CaptureBlockInvoker implements zd.e_2 {
    public final int variant;
    public final b3.f_2 image;
    public final String label;
    public final boolean flag;
    /**
     * Typed Object because variant 0 keeps a zd.a_2 here and variant 1 an o2.r_2; the cast in
     * invoke relies on variant matching the constructor that filled it.
     */
    public final Object action;
    public final float weight;
    public final int changed;
    public final int defaults;

    public CaptureBlockInvoker(b3.f_2 photo, String label, boolean previewText, zd.a_2 onClick, float previewWeight, int pillMinWidth, int iconSize) {
        variant = 0;
        image = photo;
        this.label = label;
        flag = previewText;
        action = onClick;
        weight = previewWeight;
        changed = pillMinWidth;
        defaults = iconSize;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    zd.a_2 callback = (zd.a_2) action;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    return CaptureScreenKt.renderOverlayIconButton(image, label, flag, callback, weight, changed, defaults, composer, changedValue);
                }
            default:
                {
                    o2.r_2 callback = (o2.r_2) action;
                    c2.n_2 composer = (c2.n_2) composerObj;
                    int changedValue = (Integer) changedObj;
                    return LearnVisualsKt.materialBadgeAdapter(label, image, flag, callback, weight, changed, defaults, composer, changedValue);
                }
        }
    }

    /**
     * Told apart from the first constructor by its leading String. It stores the same seven
     * values, but materialBadgeAdapter receives label before image, in this constructor's order.
     */
    public CaptureBlockInvoker(String label, b3.f_2 uiState, boolean onDismiss, o2.r_2 onPrimaryAction, float isBusy, int onSelectOption, int slideNoun) {
        variant = 1;
        this.label = label;
        image = uiState;
        flag = onDismiss;
        action = onPrimaryAction;
        weight = isBusy;
        changed = onSelectOption;
        defaults = slideNoun;
    }
}
