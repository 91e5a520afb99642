package com.milarel.scrap_exchange_valuation_system.ui.capture;

import b0.c2_2;
import b0.z1_2;

import java.util.List;

/** Binds the given camera use cases and returns the resulting handle. */
public interface CameraBinder {
    /**
     * All use cases are bound together in one call against the given owner.
     */
    b0.l_2 bind(List<? extends z1_2> useCases, c2_2 lifecycleOwner);
}
