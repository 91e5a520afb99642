/*
 * Key selector for the material picker sheet: it casts each element to Materials.Material and
 * returns the key computed for it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.Materials;
import zd.c_2;

public final class MaterialPickerLambda implements c_2 {
    @Override
    public final Object invoke(Object material) {
        return MaterialVisualsKt$MaterialPickerSheet$1.keyOfMaterial((Materials.Material)material);
    }
}
