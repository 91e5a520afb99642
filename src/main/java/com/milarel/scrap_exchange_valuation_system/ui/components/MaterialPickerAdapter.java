/*
 * Adapts a one-argument callback: it casts the argument to Materials.Material and returns the key
 * that MaterialVisualsKt$MaterialPickerSheet$1.materialKey computes for it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.Materials;

import ld.Callback1;

public final class MaterialPickerAdapter implements Callback1 {
    @Override
    public final Object invoke(Object obj) {
        return MaterialVisualsKt$MaterialPickerSheet$1.materialKey((Materials.Material) obj);
    }
}
