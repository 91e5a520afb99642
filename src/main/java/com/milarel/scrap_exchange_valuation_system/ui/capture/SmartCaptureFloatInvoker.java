/*
 * Stores a float and an int and, on invoke, forwards them with the cast c2.n_2 and unboxed int to
 * SmartCaptureScreenKt.confidenceBar.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

/** Recomposition callback for the confidence bar. */
public final class SmartCaptureFloatInvoker implements zd.e_2 {
    public final float scale;
    public final int next;

    /**
     * Takes the int first, while confidenceBar receives the float first, so the argument order
     * differs between construction and call.
     */
    public SmartCaptureFloatInvoker(int next, float scale) {
        this.scale = scale;
        this.next = next;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        c2.n_2 composer = (c2.n_2) composerObj;
        int changedValue = (Integer) changedObj;
        return SmartCaptureScreenKt.confidenceBar(scale, next, composer, changedValue);
    }
}
